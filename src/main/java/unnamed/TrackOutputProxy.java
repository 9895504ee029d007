/*
 * Forwards formats, data and sample metadata to a replaceable output, merging each format with a
 * fixed track format. The output must be assigned before any call, because the constructor leaves
 * it null.
 */
package unnamed;

import java.io.IOException;

/** Passes samples on to an output, switching to a discarding output once the end time is reached. */
public final class TrackOutputProxy implements SampleSink {

  public TrackFormat formatOverride;
  public SampleSink output;
  public long endTimeUs;
  public final int type;
  public final TrackFormat trackFormat;
  public final DiscardingSampleSink sinkBuffer;

  public TrackOutputProxy(int id, int type, TrackFormat trackFormat) {
    this.type = type;
    this.trackFormat = trackFormat;
    sinkBuffer = new DiscardingSampleSink();
  }

  @Override
  public final void setFormat(TrackFormat format) {
    if (trackFormat != null) {
      // The incoming format is merged with the stored track format when that is non-null, and the
      // result is kept in formatOverride.
      format = format.mergeWith(trackFormat);
    }
    formatOverride = format;
    output.setFormat(formatOverride);
  }

  @Override
  public final void appendSampleData(ParsableBuffer data, int length, int part) {
    output.appendData(length, data);
  }

  @Override
  public final int readSampleData(DataReader input, int maxSampleSize, boolean allowEndOfInput)
          throws IOException {
    return output.readData(input, maxSampleSize, allowEndOfInput);
  }

  @Override
  public final void sampleMetadata(
          long timeUs,
          int flags,
          int size,
          int offset,
          EncryptionData cryptoData) {
    // -9223372036854775807L marks an unset end time.
    if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
      // From the first sample at or after endTimeUs, for example 5000000 us, output points to the
      // discarding sink, and nothing in this class switches it back.
      output = sinkBuffer;
    }
    output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
  }
}
