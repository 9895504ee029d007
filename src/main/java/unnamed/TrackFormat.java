/*
 * The format of a track: its id and bitrate, where -1 means the bitrate is unknown.
 */
package unnamed;

public final class TrackFormat {

  public final String id;
  public final int bitrate;

  public TrackFormat(String id, int bitrate) {
    this.id = id;
    this.bitrate = bitrate;
  }

  /**
   * Merges this format, read from the media, with the track's fixed format: the id comes from the
   * track format, and the bitrate from this one unless it is unknown.
   */
  public TrackFormat mergeWith(TrackFormat trackFormat) {
    return new TrackFormat(trackFormat.id, bitrate != -1 ? bitrate : trackFormat.bitrate);
  }
}
