/*
 * Holds what AudioCodecSpec chose for decoding AAC to PCM samples: the sample rate, channel count
 * and AAC profile; registers itself with the sample source.
 */
package unnamed;

public final class AacDecoder implements SampleReader {

  public final int sampleRate;
  public final int channelCount;
  public final int aacProfile;

  public AacDecoder(int sampleRate, int channelCount, int aacProfile, SampleSource reg) {
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.aacProfile = aacProfile;
    reg.readers.add(this);
  }
}
