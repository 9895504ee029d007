/*
 * Reads raw PCM samples as the bytes of the file at path.
 */
package unnamed;

public final class FileSampleReader implements SampleReader {

  public final String path;

  public FileSampleReader(String path) {
    this.path = path;
  }
}
