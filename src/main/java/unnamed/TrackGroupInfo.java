/*
 * A group of formats of the same content, of which a selection picks tracks by index.
 */
package unnamed;

public final class TrackGroupInfo {

  public final TrackFormat[] formats;

  public TrackGroupInfo(TrackFormat... formats) {
    this.formats = formats;
  }

  /** Returns the index of this very format instance in the group, or -1. */
  public int indexOf(TrackFormat format) {
    for (int i = 0; i < formats.length; i++) {
      if (formats[i] == format) {
        return i;
      }
    }
    return -1;
  }
}
