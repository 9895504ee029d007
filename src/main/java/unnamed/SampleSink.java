/*
 * Receives a track's samples: its format, the sample bytes and each sample's metadata.
 */
package unnamed;

import java.io.IOException;

public interface SampleSink {

  void setFormat(TrackFormat format);

  /** Takes length bytes of sample data from data; part says which part of the sample they are. */
  void appendSampleData(ParsableBuffer data, int length, int part);

  /** Reads up to maxSampleSize bytes of sample data from input; returns the count, or -1 at its end. */
  int readSampleData(DataReader input, int maxSampleSize, boolean allowEndOfInput) throws IOException;

  void sampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData cryptoData);

  /** Takes length bytes as the main part of the sample data. */
  default void appendData(int length, ParsableBuffer data) {
    appendSampleData(data, length, 0);
  }

  default int readData(DataReader input, int length, boolean allowEndOfInput) throws IOException {
    return readSampleData(input, length, allowEndOfInput);
  }
}
