/*
 * Failure helpers: a cast failure naming both types, and error logging through android.util.Log.
 */
package unnamed;

import android.util.Log;

public final class Diagnostics {
    private Diagnostics() {}

    public static void failCast(Object value, String type) {
        throw new ClassCastException(value.getClass().getName() + " cannot be cast to " + type);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
