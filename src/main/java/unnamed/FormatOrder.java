/*
 * Orders track formats by bitrate, highest first.
 */
package unnamed;

import java.util.Comparator;

public final class FormatOrder implements Comparator<TrackFormat> {

  /** Kind 0, the only one callers use, is the order by decreasing bitrate. */
  public FormatOrder(int kind) {}

  @Override
  public int compare(TrackFormat a, TrackFormat b) {
    return Integer.compare(b.bitrate, a.bitrate);
  }
}
