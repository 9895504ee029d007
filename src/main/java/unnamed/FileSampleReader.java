/*
 * Holds what AudioCodecSpec chose for raw PCM samples: the file at path that holds their bytes.
 */
package unnamed;

public final class FileSampleReader implements SampleReader {

  public final String path;

  public FileSampleReader(String path) {
    this.path = path;
  }
}
