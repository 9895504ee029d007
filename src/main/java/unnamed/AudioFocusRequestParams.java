/*
 * An audio focus request in both forms: the AudioFocusRequest for API 26 and later, and the
 * attributes, listener and duration hint for the older stream-type call.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusRequestParams {
    public Object request;
    public AudioAttributesData attributes;
    public AudioManager.OnAudioFocusChangeListener listener;
    public int durationHint;
}
