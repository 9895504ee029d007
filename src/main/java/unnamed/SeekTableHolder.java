/*
 * A stream's seek table: ascending sample numbers and the byte offset of each.
 */
package unnamed;

public final class SeekTableHolder {

  public final long[] sampleNumbers;
  public final long[] offsets;

  public SeekTableHolder(long[] sampleNumbers, long[] offsets) {
    this.sampleNumbers = sampleNumbers;
    this.offsets = offsets;
  }
}
