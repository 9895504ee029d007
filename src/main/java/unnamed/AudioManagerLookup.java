/*
 * Background step of SystemCompat.getAudioManager: case 1 looks the AudioManager up on the
 * context, stores it in SystemCompat.audioManager and releases the waiting caller.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerLookup implements Runnable {
    public final int kind;
    public final Context context;
    public final BlockingWaiter waiter;

    public AudioManagerLookup(int kind, Context context, BlockingWaiter waiter) {
        this.kind = kind;
        this.context = context;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1 -> {
                SystemCompat.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                waiter.release();
            }
        }
    }
}
