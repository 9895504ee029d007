/*
 * Owns a buffered writer whose pending text case 20 flushes.
 */
package unnamed;

import java.io.PrintWriter;

public final class BufferOwner {
    public final PrintWriter buffer;

    public BufferOwner(PrintWriter buffer) {
        this.buffer = buffer;
    }
}
