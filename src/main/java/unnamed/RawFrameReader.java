/*
 * Reads raw PCM frames of frameSize bytes each from the file at path.
 */
package unnamed;

public final class RawFrameReader implements SampleReader {

  public final String path;
  public final int frameSize;

  public RawFrameReader(String path, int frameSize) {
    this.path = path;
    this.frameSize = frameSize;
  }
}
