/*
 * A seek point: a time in microseconds and the byte position where reading resumes for it.
 */
package unnamed;

public final class SeekPosition {

  /** Time 0 at byte 0, the start of the stream. */
  public static final SeekPosition START = new SeekPosition(0L, 0L);

  public final long timeUs;
  public final long position;

  public SeekPosition(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }
}
