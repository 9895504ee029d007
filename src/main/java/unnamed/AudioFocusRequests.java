/*
 * Turns the stored request object into the platform AudioFocusRequest.
 */
package unnamed;

import android.media.AudioFocusRequest;

public final class AudioFocusRequests {
    public static AudioFocusRequest toRequest(Object request) {
        return (AudioFocusRequest) request;
    }
}
