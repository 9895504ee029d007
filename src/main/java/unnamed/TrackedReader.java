/*
 * A reader of a stream with several tracks, holding one seek index per track.
 */
package unnamed;

public final class TrackedReader {

  public final TrackIndex[] trackIndexes;

  public TrackedReader(TrackIndex... trackIndexes) {
    this.trackIndexes = trackIndexes;
  }
}
