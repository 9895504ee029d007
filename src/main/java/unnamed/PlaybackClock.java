/*
 * Steps through sample times with next() and shares one default configuration.
 */
package unnamed;

public interface PlaybackClock {


	 PlaybackClockDefaults DEFAULT_CONFIG = new PlaybackClockDefaults(24, false);

  public long getNextSampleTimeUs();

  public long getEndTimeUs();

  boolean next();
}
