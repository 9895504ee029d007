/*
 * A handler on a looper thread that runnables are posted to.
 */
package unnamed;

import android.os.Handler;

public final class LoopHandler {
    public final Handler handler;

    public LoopHandler(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
