/*
 * Registration of the player's noisy-audio receiver in a context; TaskRunnable case 2 unregisters
 * it, and the receiver acts only while registered is set.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class ReceiverRegistration {
    public final Context context;
    public final NoisyAudioReceiver receiver;
    public boolean registered;

    public ReceiverRegistration(Context context, Handler handler, PlayerShell player) {
        this.context = context;
        this.receiver = new NoisyAudioReceiver(this, handler, new PlayerListener(player));
    }
}
