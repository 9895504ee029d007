/*
 * Checks the later TaskRunnable job ids one by one, each run on the test thread with a payload
 * built for it. The jobs cover audio session announcement, message delivery, font prefetch, UI
 * status messages, buffer flushing and bandwidth reset on network change. They also cover segment
 * loading, counters, lifecycle pause and stop, thread quit and completion. Where a job posts work,
 * the main looper is idled before asserting.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.*;
import androidx.lifecycle.Lifecycle;
import at.zaltevan.app.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import java.io.*;
import java.lang.ref.Reference;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableLateJobsTest {
    Context ctx = RuntimeEnvironment.getApplication();
    Looper main = Looper.getMainLooper();

    /**
     * Runs synchronously, so exceptions from the job reach the test.
     */
    static void run(int id, Object payload) {
        new TaskRunnable(id, payload).run();
    }

    @Test public void sessionIdAnnounced() {
        AudioSessionState s = new AudioSessionState(new LoopHandler(new Handler(main)));
        run(13, new PlayerCore(ctx, s));
        // The announcement goes through the session's handler, so announcedSessionId matches only
        // after the main looper is idled.
        shadowOf(main).idle();
        assertEquals(s.sessionId, s.announcedSessionId);
    }

    @Test public void messageDelivered() {
        QueuedMessage m = new QueuedMessage(new MessageTarget(), 2, 0.5f);
        // A null id still delivers the message: 0.5 under type 2, marked processed and delivered.
        new TaskRunnable(null, m).run();
        assertEquals(0.5f, m.target.payloads.get(2));
        assertTrue(m.processed && m.delivered);
    }

    @Test public void failedMessageProcessed() {
        QueuedMessage m = new QueuedMessage(new MessageTarget() {
            @Override public void handleMessage(int type, Object p) throws PlaybackFailure {
                throw new PlaybackFailure();
            }
        }, 1, null);
        // A PlaybackFailure leaves wrapped in a RuntimeException, yet the message is still marked
        // processed.
        assertTrue(assertThrows(RuntimeException.class, () -> run(15, m)).getCause() instanceof PlaybackFailure);
        assertTrue(m.processed);
    }

    @Test public void fontManagerPrefetched() {
        FlutterEngine e = new FlutterEngine();
        run(16, new FontWarmup(e));
        assertTrue(e.jni.defaultFontManagerPrefetched);
    }

    @Test public void statusNeedsChannel() {
        FlutterEngine e = new FlutterEngine();
        MainActivity.channel = new PlatformChannel(e.dartExecutor, "ui");
        // Job 19 sends only while MainActivity.channel is set; lost is dropped without error.
        run(19, "ready");
        MainActivity.channel = null;
        run(19, "lost");
        assertEquals(List.of("ui: [[\"status\",\"ready\"]]"), e.dartExecutor.received);
    }

    @Test public void bufferFlushed() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferOwner o = new BufferOwner(new PrintWriter(out));
        o.buffer.print("x");
        run(20, o);
        assertEquals("x", out.toString());
    }

    /**
     * Seeds previous type, reset flag and country plus estimate 7 and 5 sample bytes, then runs
     * job 21; the fence keeps the listener reachable until then.
     */
    BandwidthEstimator estimate(int previous, boolean reset, String country) {
        BandwidthEstimator b = new BandwidthEstimator(ctx);
        b.networkType = previous;
        b.resetOnNetworkTypeChange = reset;
        b.countryCode = country;
        b.bitrateEstimate = 7;
        b.sampleBytes = 5;
        NetworkListener l = new NetworkListener(b);
        run(21, new NetworkTypeObserver(l, new NetworkMonitor(ctx)));
        Reference.reachabilityFence(l);
        return b;
    }

    @Test public void networkChangeResets() {
        BandwidthEstimator b = estimate(0, false, null);
        // The observed type becomes 6; coming from 0, the estimate resets to 1000000 and sample
        // bytes to 0.
        assertEquals(6, b.networkType);
        assertEquals(1_000_000, b.bitrateEstimate);
        assertEquals(0, b.sampleBytes);
    }

    @Test public void resetRule() {
        // Traced cases: (6, reset, AT) keeps 7; (2, no reset) keeps 7; (6, reset, no country)
        // resets; (2, reset, AT) keeps AT.
        assertEquals(7, estimate(6, true, "AT").bitrateEstimate);
        assertEquals(7, estimate(2, false, null).bitrateEstimate);
        assertEquals(1_000_000, estimate(6, true, null).bitrateEstimate);
        assertEquals("AT", estimate(2, true, "AT").countryCode);
        // A null observer is tolerated; with no active network the type becomes 1 and the estimate
        // stays 7.
        run(21, new NetworkTypeObserver(null, null));
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        BandwidthEstimator off = estimate(0, false, null);
        assertEquals(1, off.networkType);
        assertEquals(7, off.bitrateEstimate);
    }

    SegmentLoader loader(LoadCallback cb, String text) throws IOException {
        File f = new File(ctx.getCacheDir(), "s" + text);
        if (text != null) Files.writeString(f.toPath(), text);
        // The file is written only when text is given, so null leaves it missing; the timeout is
        // 1000 on the main handler.
        return new SegmentLoader(new DataSourceHandle(), new DataSpecification(f.toURI().toString()), cb, new Handler(main), 1000);
    }

    @Test public void segmentLoaded() throws IOException {
        LoadCallback cb = new LoadCallback();
        run(22, loader(cb, "abc"));
        assertEquals("abc", new String((byte[]) cb.results.get(0)));
    }

    @Test public void segmentAbortAndFailure() throws IOException {
        LoadCallback cb = new LoadCallback();
        SegmentLoader aborted = loader(cb, "a");
        // An interrupt set before running makes the first run report ABORTED; of the next two
        // runs, only the missing file adds a result, and failing removes its pending timeout.
        Thread.currentThread().interrupt();
        run(22, aborted);
        run(22, aborted);
        SegmentLoader missing = loader(cb, null);
        run(22, missing);
        assertEquals(LoadResults.ABORTED, cb.results.get(0));
        assertTrue(((LoadFailure) cb.results.get(1)).error instanceof FileNotFoundException);
        assertFalse(missing.handler.hasCallbacks(missing.timeoutRunnable));
        SegmentLoader late = loader(cb, "b");
        // A loader cancelled beforehand delivers nothing, leaving two results.
        late.canceled = true;
        run(22, late);
        assertEquals(2, cb.results.size());
    }

    @Test public void platformViewFlag() {
        io.flutter.plugin.platform.c view = new io.flutter.plugin.platform.c();
        run(23, view);
        assertEquals(false, view.flag);
    }

    @Test public void usageCountedDown() {
        UsageCounter u = new UsageCounter();
        run(24, u);
        // Job 24 counts down from 0 to -1.
        assertEquals(-1, u.count);
    }

    @Test public void pauseThenStop() {
        AppLifecycleOwner o = new AppLifecycleOwner();
        // With no resumed count, job 25 moves the registry to CREATED.
        run(25, o);
        assertEquals(Lifecycle.State.CREATED, o.registry.state);
    }

    @Test public void stopWaitsForPause() {
        AppLifecycleOwner o = new AppLifecycleOwner();
        o.resumedCount = 1;
        // With resumedCount 1, stop waits until pauseSent is true.
        run(25, o);
        assertEquals(Lifecycle.State.INITIALIZED, o.registry.state);
        o.pauseSent = true;
        run(25, o);
        assertEquals(Lifecycle.State.CREATED, o.registry.state);
    }

    @Test public void quitRefreshComplete() throws Exception {
        HandlerThread t = new HandlerThread("t");
        t.start();
        // getLooper blocks until the looper exists, so job 26 has one to quit and the thread ends
        // within 5 s.
        t.getLooper();
        run(26, t);
        t.join(5000);
        assertFalse(t.isAlive());
        CompletionTask a = new CompletionTask(), b = new CompletionTask();
        // Job 27 runs the refresh callback and job 28 completes its task directly, so both counts
        // reach 0.
        run(27, new RefreshTask(a::complete));
        run(28, b);
        assertEquals(0, a.done.getCount() + b.done.getCount());
    }
}
