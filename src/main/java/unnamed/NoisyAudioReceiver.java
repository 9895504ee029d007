/*
 * Receives ACTION_AUDIO_BECOMING_NOISY (e.g. headphones unplugged) and posts TaskRunnable case 3
 * on its handler, which pauses the player while the registration is still registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

public final class NoisyAudioReceiver extends BroadcastReceiver {
    public final ReceiverRegistration registration;
    public final PlayerListener listener;
    private final Handler handler;

    public NoisyAudioReceiver(ReceiverRegistration registration, Handler handler, PlayerListener listener) {
        this.registration = registration;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            handler.post(new TaskRunnable(3, this));
        }
    }
}
