/*
 * A map from a time in the stream to the points a reader can seek to.
 */
package unnamed;

public interface SeekIndex {

  boolean isSeekable();

  long getDurationUs();

  SeekPointPair getSeekPoints(long timeUs);
}
