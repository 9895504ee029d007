/*
 * The player's core state that case 13 reads: the audio session and the context its audio manager
 * comes from.
 */
package unnamed;

import android.content.Context;

public final class PlayerCore {
    public final Context context;
    public final AudioSessionState audioSession;

    public PlayerCore(Context context, AudioSessionState audioSession) {
        this.context = context;
        this.audioSession = audioSession;
    }
}
