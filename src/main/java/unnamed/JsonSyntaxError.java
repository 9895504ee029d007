/*
 * Checked error for JSON input that cannot be read as expected; the cause is the reader's failure.
 */
package unnamed;

public final class JsonSyntaxError extends Exception {
    public JsonSyntaxError(Throwable cause) {
        super(cause);
    }
}
