/*
 * Registration of the player's noisy-audio receiver in a context: setEnabled(true) registers it
 * and sets registered; setEnabled(false) clears registered and posts TaskRunnable case 2, which
 * unregisters it. The receiver acts only while registered is set.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

public final class ReceiverRegistration {
    public final Context context;
    public final NoisyAudioReceiver receiver;
    private final Handler handler;
    public boolean registered;

    public ReceiverRegistration(Context context, Handler handler, PlayerShell player) {
        this.context = context;
        this.handler = handler;
        this.receiver = new NoisyAudioReceiver(this, handler, new PlayerListener(player));
    }

    public void setEnabled(boolean enabled) {
        if (enabled == registered) {
            return;
        }
        if (enabled) {
            SystemCompat.registerReceiver(context, receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        } else {
            handler.post(new TaskRunnable(2, this));
        }
        registered = enabled;
    }
}
