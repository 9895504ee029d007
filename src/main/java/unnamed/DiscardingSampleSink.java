/*
 * A sample sink that drops everything it gets, reading past the input's bytes as it goes.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class DiscardingSampleSink implements SampleSink {

  /** Scratch space the skipped bytes are read into. */
  public final byte[] readBuffer = new byte[4096];

  @Override
  public void setFormat(TrackFormat format) {}

  @Override
  public void appendSampleData(ParsableBuffer data, int length, int part) {
    data.skipBytes(length);
  }

  @Override
  public int readSampleData(DataReader input, int maxSampleSize, boolean allowEndOfInput)
      throws IOException {
    int skipped = input.read(readBuffer, 0, Math.min(readBuffer.length, maxSampleSize));
    if (skipped == -1 && !allowEndOfInput) {
      throw new EOFException();
    }
    return skipped;
  }

  @Override
  public void sampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData cryptoData) {}
}
