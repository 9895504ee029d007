/*
 * The shared executor that runs work on its own background thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ActionExecutor {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    public static Executor background() {
        return BACKGROUND;
    }
}
