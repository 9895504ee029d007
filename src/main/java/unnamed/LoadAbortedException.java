/*
 * Thrown when a segment load is interrupted before it finishes.
 */
package unnamed;

import java.io.IOException;

public final class LoadAbortedException extends IOException {
}
