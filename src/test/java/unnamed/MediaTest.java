/*
 * Covers media pieces. These are seek maps built from a sample-indexed table or from two track
 * indexes, bitrate-sorted track selection with blacklisting, and a track output proxy that
 * substitutes its own format and drops samples at an end time. An audio codec spec maps profiles,
 * builds MediaFormats and picks sample readers. The helpers give fixed byte offsets so every
 * expected position can be worked out by hand.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.MediaFormat;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

  static void at(SeekPosition p, long timeUs, long position) {
    assertEquals(timeUs, p.timeUs);
    assertEquals(position, p.position);
  }

  static ChunkSeekMap table(long... samples) {
    long[] offsets = new long[samples.length];
    // Entry i gets offset 100(i+1), and the map starts at byte 1000, so entry i sits at 1000 +
    // 100(i+1); times are samples / 44100 Hz.
    for (int i = 0; i < samples.length; i++) offsets[i] = 100 * (i + 1);
    return new ChunkSeekMap(new FrameStreamInfo(44100, 441000, new SeekTableHolder(samples, offsets)), 1000, 1);
  }

  @Test
  public void seekTableGivesBothNeighbours() {
    ChunkSeekMap map = table(0, 44100, 88200);
    // 1.5 s lies between sample 44100 (1 s, byte 1200) and 88200 (2 s, byte 1300); duration is
    // 441000 / 44100 = 10 s.
    SeekPointPair p = map.getSeekPoints(1500000);
    at(p.first, 1000000, 1200);
    at(p.second, 2000000, 1300);
    assertTrue(map.isSeekable());
    assertEquals(10000000, map.getDurationUs());
  }

  @Test
  public void seekModes() {
    // An exact hit returns one point twice; a target before the first entry pairs time 0 at byte
    // 1000 with that entry, 1 s at 1100.
    SeekPointPair p = table(0, 44100, 88200).getSeekPoints(2000000);
    at(p.first, 2000000, 1300);
    assertSame(p.first, p.second);
    p = table(44100, 88200).getSeekPoints(500000);
    at(p.first, 0, 1000);
    at(p.second, 1000000, 1100);
    TrackIndex a = new TrackIndex(new long[] {0, 1000000}, new long[] {500, 900});
    TrackIndex b = new TrackIndex(new long[] {0, 1000000}, new long[] {100, 800});
    // With two track indexes, the expected positions 100 and 800 both come from b.
    p = new ChunkSeekMap(new TrackedReader(a, b), 7, 0).getSeekPoints(500000);
    at(p.first, 0, 100);
    at(p.second, 1000000, 800);
    // A duration-only map is not seekable and maps 9 to START; with start byte 77 the point is
    // time 0 at 77.
    ChunkSeekMap fixed = new ChunkSeekMap(5);
    assertFalse(fixed.isSeekable());
    assertEquals(5, fixed.getDurationUs());
    assertSame(SeekPosition.START, fixed.getSeekPoints(9).second);
    at(new ChunkSeekMap(5, 77).getSeekPoints(9).first, 0, 77);
  }

  static class Selection extends SortedTrackSelection {
    Selection(TrackGroupInfo g, int... t) { super(g, t); }
    public int getSelectedIndex() { return 0; }
  }

  TrackFormat f0 = new TrackFormat("a", 100), f1 = new TrackFormat("b", 300);
  TrackGroupInfo group = new TrackGroupInfo(f0, f1, new TrackFormat("c", 200));

  @Test
  public void selectionSortsByBitrate() {
    // Indices sort by descending bitrate (300, 200, 100), so index 1 leads and f1 is selected;
    // equality ignores the given order but not which indices are given.
    Selection s = new Selection(group, 0, 1, 2);
    assertArrayEquals(new int[] {1, 2, 0}, s.indices);
    assertSame(f1, s.getSelectedFormat());
    assertEquals(s, new Selection(group, 2, 0, 1));
    assertEquals(s.hashCode(), new Selection(group, 2, 0, 1).hashCode());
    assertNotEquals(s, new Selection(group, 0, 1));
  }

  @Test
  public void blacklistKeepsOneUsable() {
    Selection s = new Selection(group, 0, 1, 2);
    // Blacklisting 0 and 2 succeeds, but adding 1 would leave nothing usable and is refused. A
    // shorter period keeps 2 at Long.MAX_VALUE, and an empty selection throws.
    assertTrue(s.blacklist(60000, 0));
    assertTrue(s.blacklist(Long.MAX_VALUE, 2));
    assertEquals(Long.MAX_VALUE, s.blacklistUntil[2]);
    assertFalse(s.blacklist(60000, 1));
    assertTrue(s.blacklist(1, 2));
    assertEquals(Long.MAX_VALUE, s.blacklistUntil[2]);
    assertTrue(s.isBlacklisted(0, 0));
    assertFalse(s.isBlacklisted(0, 1));
    assertThrows(IllegalArgumentException.class, () -> new Selection(group));
  }

  List<Object> got = new ArrayList<>();
  SampleSink recorder = new SampleSink() {
    public void setFormat(TrackFormat f) { got.add(f.id + f.bitrate); }
    public void appendSampleData(ParsableBuffer d, int n, int part) { got.add(n); }
    public int readSampleData(DataReader in, int n, boolean end) { return n; }
    public void sampleMetadata(long t, int fl, int size, int off, EncryptionData c) { got.add(t); }
  };

  @Test
  public void proxyMergesAndStopsAtEnd() throws Exception {
    TrackOutputProxy proxy = new TrackOutputProxy(0, 1, new TrackFormat("t", 500));
    proxy.output = recorder;
    proxy.endTimeUs = 5000000;
    // The recorder sees t500, the proxy's own id and bitrate, not the incoming x with -1.
    proxy.setFormat(new TrackFormat("x", -1));
    proxy.appendSampleData(new ParsableBuffer(new byte[9]), 3, 0);
    // A sample before endTimeUs passes; the one at 5000000 detaches output, so later samples, even
    // at time 1, are dropped.
    proxy.sampleMetadata(4999999, 0, 3, 0, null);
    proxy.sampleMetadata(5000000, 0, 3, 0, null);
    proxy.sampleMetadata(1, 0, 3, 0, null);
    assertEquals(List.of("t500", 3, 4999999L), got);
    ParsableBuffer data = new ParsableBuffer(new byte[9]);
    // After the end, data is still consumed (position 4) but not forwarded; reading returns -1 at
    // end of input and throws EOFException otherwise.
    proxy.appendSampleData(data, 4, 0);
    assertEquals(4, data.position);
    assertEquals(-1, proxy.readSampleData((b, o, n) -> -1, 9, true));
    assertThrows(EOFException.class, () -> proxy.readSampleData((b, o, n) -> -1, 9, false));
    proxy.output = recorder;
    // With this endTimeUs, even a sample at Long.MAX_VALUE keeps the output attached.
    proxy.endTimeUs = -9223372036854775807L;
    proxy.sampleMetadata(Long.MAX_VALUE, 0, 3, 0, null);
    assertSame(recorder, proxy.output);
  }

  /**
   * 44100 Hz, 2 channels, 128000 bit/s.
   */
  EncoderConfig config(AudioProfile p) { return new EncoderConfig(p, 44100, 2, 128000); }

  @Test
  public void aacFormat() {
    MediaFormat f = new AudioCodecSpec(0).toMediaFormat(config(AudioProfile.AacHe));
    assertEquals(MediaFormat.MIMETYPE_AUDIO_AAC, f.getString(MediaFormat.KEY_MIME));
    // The HE format carries AAC profile 5, while mapProfile below reports level 4 for the same
    // profile.
    assertEquals(5, f.getInteger(MediaFormat.KEY_AAC_PROFILE));
    assertEquals(128000, f.getInteger(MediaFormat.KEY_BIT_RATE));
  }

  @Test
  public void profilesAndReaders() throws Exception {
    AudioCodecSpec aac = new AudioCodecSpec(0);
    // Spec 0 maps LC, ELD and HE to levels 3, 5 and 4; it supports LC but not HE, and spec 1 maps
    // nothing.
    assertEquals(3, aac.mapProfile(config(AudioProfile.AacLc)).level);
    assertEquals(5, aac.mapProfile(config(AudioProfile.AacEld)).level);
    assertEquals(4, aac.mapProfile(config(AudioProfile.AacHe)).level);
    assertTrue(aac.isSupported(config(AudioProfile.AacLc)));
    assertFalse(aac.isSupported(config(AudioProfile.AacHe)));
    assertNull(new AudioCodecSpec(1).mapProfile(config(AudioProfile.AacLc)));
    // Spec 1 returns a SilenceReader registered in reg; spec 2 needs a path, giving a
    // RawFrameReader with frame size 4, or null without one.
    SampleSource reg = new SampleSource();
    MediaFormat pcm = new AudioCodecSpec(1).toMediaFormat(config(AudioProfile.AacLc));
    assertTrue(new AudioCodecSpec(1).createReader(pcm, null, reg) instanceof SilenceReader);
    assertEquals(1, reg.readers.size());
    AudioCodecSpec file = new AudioCodecSpec(2);
    assertEquals(4, ((RawFrameReader) file.createReader(pcm, "/a.pcm", reg)).frameSize);
    assertNull(file.createReader(pcm, null, reg));
  }
}
