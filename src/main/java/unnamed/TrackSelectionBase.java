/*
 * A selection of tracks from one track group: which tracks, which one is playing now, and which
 * are excluded for a while.
 */
package unnamed;

import java.util.List;

public interface TrackSelectionBase {

  void onPlaybackSpeedChanged(float playbackSpeed);

  void onPlayWhenReadyChanged(boolean playWhenReady);

  void onEnable();

  void onDisable();

  TrackGroupInfo getTrackGroup();

  int length();

  TrackFormat getFormat(int index);

  int getIndexInTrackGroup(int index);

  /** The index in the selection of the track playing now. */
  int getSelectedIndex();

  int getSelectedIndexInTrackGroup();

  TrackFormat getSelectedFormat();

  int indexOf(TrackFormat format);

  int indexOfTrackGroupIndex(int indexInTrackGroup);

  int evaluateQueueSize(long playbackPositionUs, List queue);

  boolean blacklist(long exclusionDurationMs, int index);

  boolean isBlacklisted(long nowMs, int index);
}
