/*
 * Reads an already encoded stream from the file at path: the given track, audio or not.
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
