/*
 * Numeric status that comes with a delivered result.
 */
package unnamed;

public final class StatusCode {
    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
