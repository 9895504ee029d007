/*
 * Decodes AAC to PCM samples with an android.media.MediaCodec decoder set up for the given sample
 * rate, channel count and AAC profile, and registers itself with the sample source.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

public final class AacDecoder implements SampleReader {

  public final MediaCodec codec;

  public AacDecoder(int sampleRate, int channelCount, int aacProfile, SampleSource reg) throws IOException {
    MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
    format.setInteger(MediaFormat.KEY_AAC_PROFILE, aacProfile);
    codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
    codec.configure(format, null, null, 0);
    reg.readers.add(this);
  }
}
