/*
 * Reports a fatal setup failure by throwing IllegalStateException with the given message.
 */
package unnamed;

public final class Failures {
    private Failures() {}

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
