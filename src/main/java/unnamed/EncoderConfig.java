/*
 * What an audio encoding is asked for: profile, sample rate, channel count and bit rate.
 */
package unnamed;

public final class EncoderConfig {

  public final AudioProfile profile;
  public final int sampleRate;
  public final int channelCount;
  public final int bitRate;

  public EncoderConfig(AudioProfile profile, int sampleRate, int channelCount, int bitRate) {
    this.profile = profile;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.bitRate = bitRate;
  }
}
