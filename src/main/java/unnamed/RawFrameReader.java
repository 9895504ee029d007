/*
 * Holds what AudioCodecSpec chose for raw PCM frames: the file at path and the frameSize in bytes
 * of each frame.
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
