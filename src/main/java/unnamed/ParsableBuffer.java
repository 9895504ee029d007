/*
 * Bytes with a read position that readers move forward.
 */
package unnamed;

public final class ParsableBuffer {

  public final byte[] data;
  public int position;

  public ParsableBuffer(byte[] data) {
    this.data = data;
  }

  public void skipBytes(int count) {
    position += count;
  }
}
