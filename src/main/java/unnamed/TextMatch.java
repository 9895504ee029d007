/*
 * Null-safe equality and the argument check the other classes call.
 */
package unnamed;

public final class TextMatch {
    private TextMatch() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }
}
