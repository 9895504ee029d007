/*
 * Base for track selections over one group. It stores the chosen formats sorted by FormatOrder,
 * their group indices in the same order, and a per-track exclusion expiry. Subclasses supply
 * getSelectedIndex, which getSelectedFormat and getSelectedIndexInTrackGroup use to index those
 * arrays. Equality and hashing use the group and the sorted indices, so the same tracks given in a
 * different order sort to the same indices.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

/** Abstract base class for a selection of tracks from a {@link TrackGroupInfo}. */
public abstract class SortedTrackSelection implements TrackSelectionBase {

  /** The selected {@link TrackGroupInfo}. */
  public final TrackGroupInfo trackGroup;
  /** The number of selected tracks within the {@link TrackGroupInfo}. Always greater than zero. */
  public final int length;
  /** The indices of the selected tracks in {@link #trackGroup}, in the order of {@link #tracks}. */
  public final int[] indices;

  public final TrackFormat[] tracks;
  /**
   * Per track, the elapsedRealtime in ms until which the track is excluded; 0 or a past time means
   * it is usable.
   */
  public final long[] blacklistUntil;

  /**
   * Cached hash, where 0 means not yet computed.
   */
  public int hashCodeCache;

  /**
   * @param group The {@link TrackGroupInfo}.
   * @param tracks The indices of the selected tracks within the {@link TrackGroupInfo}. Must not
   *     be empty. May be in any order.
   */
  public SortedTrackSelection(TrackGroupInfo group, int[] tracks) {
    // Rejects an empty selection, which keeps length above zero.
    Assertions.checkArgument(tracks.length > 0);
    this.trackGroup = group;
    this.length = tracks.length;
    // Set the formats, sorted by FormatOrder.
    this.tracks = new TrackFormat[length];
    for (int i = 0; i < tracks.length; i++) {
      // Each entry must be a valid index into group.formats. The formats are copied and then
      // sorted, so the caller's order is lost.
      this.tracks[i] = group.formats[tracks[i]];
    }
    Arrays.sort(this.tracks, new FormatOrder(0));
    // Set the format indices in the same order.
    this.indices = new int[length];
    for (int i = 0; i < length; i++) {
      // Indices are looked up again from the sorted formats, because sorting moved them away from
      // the caller's array order.
      this.indices[i] = group.indexOf(this.tracks[i]);
    }
    // Starts all zero, so no track is excluded until blacklist sets an expiry.
    blacklistUntil = new long[length];
  }

  // Track selection methods.

  @Override
  public void onPlaybackSpeedChanged(float playbackSpeed) {
    // Do nothing.
  }

  @Override
  public final void onPlayWhenReadyChanged(boolean playWhenReady) {
    // Do nothing.
  }

  @Override
  public void onEnable() {
    // Do nothing.
  }

  @Override
  public void onDisable() {
    // Do nothing.
  }

  @Override
  public final TrackGroupInfo getTrackGroup() {
    return trackGroup;
  }

  @Override
  public final int length() {
    return indices.length;
  }

  @Override
  public final TrackFormat getFormat(int index) {
    return tracks[index];
  }

  @Override
  public final int getIndexInTrackGroup(int index) {
    return indices[index];
  }

  @Override
  public final int getSelectedIndexInTrackGroup() {
    return indices[getSelectedIndex()];
  }

  @Override
  public final TrackFormat getSelectedFormat() {
    return tracks[getSelectedIndex()];
  }

  @Override
  public final int indexOf(TrackFormat format) {
    for (int i = 0; i < length; i++) {
      // Uses reference comparison, so an equal but separate format instance is not found.
      if (tracks[i] == format) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final int indexOfTrackGroupIndex(int indexInTrackGroup) {
    for (int i = 0; i < length; i++) {
      if (indices[i] == indexInTrackGroup) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public int evaluateQueueSize(long playbackPositionUs, List queue) {
    return queue.size();
  }

  @Override
  public final boolean blacklist(long exclusionDurationMs, int index) {
    long nowMs = SystemClock.elapsedRealtime();
    // Exclusion is allowed if the track is already excluded or another track stays usable. With
    // three tracks where 0 and 2 are excluded, excluding 1 returns false, so at least one track
    // stays available.
    boolean canExclude = isBlacklisted(nowMs, index);
    for (int i = 0; i < length && !canExclude; i++) {
      canExclude = i != index && !isBlacklisted(nowMs, i);
    }
    if (!canExclude) {
      return false;
    }
    // saturatedAdd stops a huge duration from wrapping negative, and max keeps a later expiry that
    // is already set.
    blacklistUntil[index] =
        Math.max(blacklistUntil[index], MediaUtil.saturatedAdd(nowMs, exclusionDurationMs));
    return true;
  }

  // Object overrides.

  @Override
  public final int hashCode() {
    // A computed hash of 0 is never cached, so it is recomputed on each call.
    if (hashCodeCache == 0) {
      int result = System.identityHashCode(trackGroup);
      result = 31 * result + Arrays.hashCode(indices);
      hashCodeCache = result;
    }
    return hashCodeCache;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SortedTrackSelection other = (SortedTrackSelection) obj;
    return trackGroup.equals(other.trackGroup) && Arrays.equals(indices, other.indices);
  }

  /** Returns whether the track at the given index in the selection is blacklisted. */
  @Override
  public final boolean isBlacklisted(long nowMs, int index) {
    return blacklistUntil[index] > nowMs;
  }
}
