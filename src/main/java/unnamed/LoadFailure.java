/*
 * A load result that wraps the exception a failed load threw.
 */
package unnamed;

public final class LoadFailure {
    public final Exception error;

    public LoadFailure(Exception error) {
        this.error = error;
    }
}
