/*
 * Dispatcher that runs work on its handler's thread: dispatch posts the work to the handler, or,
 * when invokeImmediately is set and the caller is already on that thread, runs it at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerDispatcher {
    private final Handler handler;
    private final boolean invokeImmediately;

    public MainHandlerDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }

    public void dispatch(Runnable block) {
        if (invokeImmediately && Looper.myLooper() == handler.getLooper()) {
            block.run();
        } else {
            handler.post(block);
        }
    }
}
