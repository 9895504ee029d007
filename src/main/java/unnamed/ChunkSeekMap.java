/*
 * Answers seek queries from one of three payload kinds, chosen by mode: a reader holding per-track
 * indexes, stream info with a sample seek table, or a fixed pair of seek points. The payload is
 * cast on every call according to the current mode, so the mode and payload type given at
 * construction must agree.
 */
package unnamed;

/**
 * A seek map whose behaviour depends on its mode: mode 0 takes the earliest seek points of
 * several track indexes, mode 1 looks the points up in a seek table, and any other mode always
 * returns the same points and can't seek.
 */
public class ChunkSeekMap implements SeekIndex {

  public int mode;
  /** The duration in microseconds; in mode 1 the byte offset added to the table's offsets. */
  public final long durationOrOffset;
  public final Object payload;

  /** Creates a seek map that can't seek, for a stream of duration {@code durationUs}. */
  public ChunkSeekMap(long durationUs) {
    this(durationUs, 0L);
  }

  /**
   * Uses mode 2 with a single point for both halves of the pair. An offset of 0 uses
   * SeekPosition.START; otherwise the point is time 0 at the given byte offset.
   */
  public ChunkSeekMap(long durationUs, long firstChunkOffsetBytes) {
    this.mode = 2;
    this.durationOrOffset = durationUs;
    SeekPosition seekPoint = firstChunkOffsetBytes == 0L ? SeekPosition.START : new SeekPosition(0L, firstChunkOffsetBytes);
    this.payload = new SeekPointPair(seekPoint, seekPoint);
  }

  /**
   * The caller picks the mode; the payload must be a TrackedReader for mode 0 and a
   * FrameStreamInfo for mode 1.
   */
  public ChunkSeekMap(Object payload, long durationOrOffset, int mode) {
    this.mode = mode;
    this.payload = payload;
    this.durationOrOffset = durationOrOffset;
  }

  @Override
  public final boolean isSeekable() {
    switch (mode) {
      case 0:
        return true;
      case 1:
        return true;
      default:
        return false;
    }
  }

  @Override
  public final long getDurationUs() {
    switch (mode) {
      case 0:
        return durationOrOffset;
      case 1:
        return ((FrameStreamInfo) payload).durationUs();
      default:
        return durationOrOffset;
    }
  }

  @Override
  public final SeekPointPair getSeekPoints(long timeUs) {
    switch (mode) {
      case 0: {
        TrackedReader reader = (TrackedReader) payload;
        SeekPointPair result = reader.trackIndexes[0].seekPointsAt(timeUs);
        // Keep the points whose first position lies earliest in the stream.
        for (int i = 1; i < reader.trackIndexes.length; i++) {
          SeekPointPair candidate = reader.trackIndexes[i].seekPointsAt(timeUs);
          if (candidate.first.position < result.first.position) {
            result = candidate;
          }
        }
        return result;
      }
      case 1: {
        FrameStreamInfo streamInfo = (FrameStreamInfo) payload;
        SeekTableHolder seekTable = streamInfo.seekTable;
        long[] sampleNumbers = seekTable.sampleNumbers;
        long[] offsets = seekTable.offsets;
        // The target sample is sampleRate times timeUs divided by one million, multiplied first to
        // keep precision, then clamped to the last sample. For example, 44100 Hz at 1500000 us
        // gives 66150.
        int index = MediaUtil.floorIndex(sampleNumbers,
            MediaUtil.clamp(streamInfo.sampleRate * timeUs / 1000000L, 0L, streamInfo.totalSamples - 1L), false);
        // An index of -1 falls back to sample 0 at table offset 0.
        long sampleNumber = index == -1 ? 0L : sampleNumbers[index];
        long offset = index != -1 ? offsets[index] : 0L;
        int sampleRate = streamInfo.sampleRate;
        long seekTimeUs = sampleNumber * 1000000L / sampleRate;
        SeekPosition seekPoint = new SeekPosition(seekTimeUs, offset + durationOrOffset);
        // If the point found isn't exactly at timeUs and a later entry exists, both neighbours are
        // returned, for example entries at 1000000 and 2000000 us around 1500000. Both offsets get
        // durationOrOffset added.
        if (seekTimeUs != timeUs && index != sampleNumbers.length - 1) {
          int next = index + 1;
          long nextTimeUs = sampleNumbers[next] * 1000000L / sampleRate;
          SeekPosition nextPoint = new SeekPosition(nextTimeUs, durationOrOffset + offsets[next]);
          return new SeekPointPair(seekPoint, nextPoint);
        }
        return new SeekPointPair(seekPoint, seekPoint);
      }
      default:
        return (SeekPointPair) payload;
    }
  }
}
