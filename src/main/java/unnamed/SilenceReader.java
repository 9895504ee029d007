/*
 * Holds what AudioCodecSpec chose for silence: its length in samples; registers itself with the
 * sample source.
 */
package unnamed;

public final class SilenceReader implements SampleReader {

  public final int length;

  public SilenceReader(int length, SampleSource reg) {
    this.length = length;
    reg.readers.add(this);
  }
}
