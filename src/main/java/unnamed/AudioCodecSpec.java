/*
 * Describes one audio encoding chosen by the kind number: 0 is AAC, 1 raw PCM read from a file or,
 * without a path, from a SilenceReader, and any other value raw PCM read only from a file. Each
 * overridden method switches on kind, so the profile mapping, support check, reader choice, output
 * MediaFormat and MIME type match for one instance. Kinds other than 0 defer to the parent class
 * for profile mapping, and kinds above 1 also defer for the support check.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

/** Audio-Format je Art: 0 = AAC, 1 = PCM, sonst PCM nur aus Datei. */
public final class AudioCodecSpec extends IoUtils {

  public final int kind;

  public AudioCodecSpec(int kind) { super(); this.kind = kind; }

  @Override
  public ProfileLevel mapProfile(EncoderConfig config) {
    switch (kind) {
      case 0: {
        int ordinal = config.profile.ordinal();
        // Ordinal 1 maps to 5, ordinal 2 to 4 and any other to 3, always paired with 2.
        return new ProfileLevel(2, ordinal != 1 ? ordinal != 2 ? 3 : 4 : 5);
      }
      default:
        return super.mapProfile(config);
    }
  }

  @Override
  public boolean isSupported(EncoderConfig config) {
    switch (kind) {
      case 0:
        // Kind 0 accepts only AacLc even though toMediaFormat also maps other profiles; kind 1
        // accepts every config.
        return config.profile == AudioProfile.AacLc;
      case 1:
        return true;
      default:
        return super.isSupported(config);
    }
  }

  @Override
  public final SampleReader createReader(MediaFormat sourceMediaFormat, String outPath, SampleSource reg) throws IOException {
    switch (kind) {
      case 0:
        // Without an output path the decoder is built from the source format's sample rate,
        // channel count and AAC profile; with a path that file is read instead.
        if (null == outPath) {
          return new AacDecoder(
              sourceMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
              sourceMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
              sourceMediaFormat.getInteger(MediaFormat.KEY_AAC_PROFILE), reg);
        }
        return new PathStreamSource(
            0, outPath, true);
      case 1:
        return outPath == null ? new SilenceReader(19, reg) : new FileSampleReader(outPath);
      default:
        if (outPath != null) {
          return new RawFrameReader(outPath,
              sourceMediaFormat.getInteger("x-frame-size-in-bytes"));
        }
        // Callers get null here and must check for it.
        CodecLog.error("Path not provided. Stream is not supported.");
        return null;
    }
  }

  @Override
  public final MediaFormat toMediaFormat(EncoderConfig config) {
    switch (kind) {
      case 0: {
        MediaFormat outputFormat = MediaFormat
            .createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, config.sampleRate, config.channelCount);
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        int profile;
        int ordinal = config.profile.ordinal();
        // Ordinal 1 selects ELD, ordinal 2 HE, and any other ordinal LC.
        if (ordinal != 1) {
          profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
          if (ordinal == 2) {
            profile = MediaCodecInfo.CodecProfileLevel.AACObjectHE;
          }
        } else {
          profile = MediaCodecInfo.CodecProfileLevel.AACObjectELD;
        }
        outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
        return outputFormat;
      }
      case 1: {
        int channels = config.channelCount;
        // One 16-bit sample per channel per frame, so stereo gives 2 * 16 / 8 = 4 bytes; the
        // default branch of createReader reads this key back from its source format.
        int frameSize = channels * 16 / 8;
        MediaFormat createAudioFormat = MediaFormat
            .createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, config.sampleRate, channels);
        createAudioFormat.setInteger("x-frame-size-in-bytes", frameSize);
        return createAudioFormat;
      }
      default: {
        int channels = config.channelCount;
        int frameSize = channels * 16 / 8;
        MediaFormat createAudioFormat = MediaFormat
            .createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, config.sampleRate, channels);
        createAudioFormat.setInteger("x-frame-size-in-bytes", frameSize);
        return createAudioFormat;
      }
    }
  }

  @Override
  public final String getMimeType() {
    switch (kind) {
      case 0:
        return MediaFormat.MIMETYPE_AUDIO_AAC;
      case 1:
        return MediaFormat.MIMETYPE_AUDIO_RAW;
      default:
        return MediaFormat.MIMETYPE_AUDIO_RAW;
    }
  }
}
