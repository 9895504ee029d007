/*
 * A playback clock's configuration: the frame rate it steps at and whether it loops.
 */
package unnamed;

public final class PlaybackClockDefaults {

  public final int frameRate;
  public final boolean loop;

  public PlaybackClockDefaults(int frameRate, boolean loop) {
    this.frameRate = frameRate;
    this.loop = loop;
  }
}
