/*
 * One track's seek index: the times of its key points and their byte positions, both ascending.
 */
package unnamed;

public final class TrackIndex {

  public final long[] timesUs;
  public final long[] positions;

  public TrackIndex(long[] timesUs, long[] positions) {
    this.timesUs = timesUs;
    this.positions = positions;
  }

  /** The last point at or before timeUs (or the first point), and the next one if it lies past timeUs. */
  public SeekPointPair seekPointsAt(long timeUs) {
    int index = MediaUtil.floorIndex(timesUs, timeUs, true);
    SeekPosition point = new SeekPosition(timesUs[index], positions[index]);
    if (timesUs[index] >= timeUs || index == timesUs.length - 1) {
      return new SeekPointPair(point, point);
    }
    return new SeekPointPair(point, new SeekPosition(timesUs[index + 1], positions[index + 1]));
  }
}
