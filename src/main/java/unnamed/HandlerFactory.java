/*
 * Makes the Handler that posts work to a given looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {}

    public static Handler forLooper(Looper looper) {
        return new Handler(looper);
    }
}
