/*
 * Stream info of a framed audio stream: sample rate, total sample count and its seek table.
 */
package unnamed;

public final class FrameStreamInfo {

  public final int sampleRate;
  public final long totalSamples;
  public final SeekTableHolder seekTable;

  public FrameStreamInfo(int sampleRate, long totalSamples, SeekTableHolder seekTable) {
    this.sampleRate = sampleRate;
    this.totalSamples = totalSamples;
    this.seekTable = seekTable;
  }

  /** The stream's duration: all samples at the sample rate, in microseconds. */
  public long durationUs() {
    return totalSamples * 1000000L / sampleRate;
  }
}
