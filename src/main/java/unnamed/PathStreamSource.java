/*
 * Holds what AudioCodecSpec chose for an already encoded stream: the file at path and its given
 * track, audio or not.
 */
package unnamed;

public final class PathStreamSource implements SampleReader {

  public final int trackIndex;
  public final String path;
  public final boolean audio;

  public PathStreamSource(int trackIndex, String path, boolean audio) {
    this.trackIndex = trackIndex;
    this.path = path;
    this.audio = audio;
  }
}
