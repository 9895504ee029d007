/*
 * Base of the audio encodings: each says how it maps a config's profile, whether it supports a
 * config, which reader feeds it, its output MediaFormat and its MIME type.
 */
package unnamed;

import android.media.MediaFormat;

import java.io.IOException;

public abstract class IoUtils {

  /** By default an encoding has no profile to map, so there is no profile and level. */
  public ProfileLevel mapProfile(EncoderConfig config) {
    return null;
  }

  /** By default an encoding supports every config. */
  public boolean isSupported(EncoderConfig config) {
    return true;
  }

  /** Returns the reader of the source's samples, or null if the source can't be read. */
  public abstract SampleReader createReader(MediaFormat sourceMediaFormat, String outPath, SampleSource reg)
      throws IOException;

  public abstract MediaFormat toMediaFormat(EncoderConfig config);

  public abstract String getMimeType();
}
