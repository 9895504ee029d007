/*
 * Runs TaskRunnable jobs, each built from a job id and a payload, and checks the payload's state
 * afterwards. The cases are a finalization sweep reporting collected instance ids to Dart, a
 * noisy-audio receiver pausing a player, event dispatch to a logger, and a watchdog flagging a
 * refresh after idle time.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableCasesTest {
    static final String NOISY = "android.media.AUDIO_BECOMING_NOISY";

    /**
     * Puts the reference in all three registry maps and enqueues it by hand, so the sweep treats
     * it as collected without waiting for GC.
     */
    static TrackedReference track(InstanceRegistry r, long id) {
        TrackedReference ref = new TrackedReference(new Object(), r.referenceQueue);
        r.referenceIds.put(ref, id);
        r.weakInstances.put(id, ref);
        r.strongInstances.put(id, "x");
        ref.enqueue();
        return ref;
    }

    @Test
    public void sweepReportsCollectedIdsAndRepeatsUntilStopped() {
        DartExecutor dart = new DartExecutor();
        FinalizationHandler f = new FinalizationHandler(dart, 1000);
        InstanceRegistry r = f.registry;
        track(r, 7);
        // After one second the sweep has cleared id 7 from every map and sent
        // removeStrongReference for it; id 8 shows it rescheduled itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(r.referenceIds.isEmpty() && r.weakInstances.isEmpty() && r.strongInstances.isEmpty());
        assertTrue(dart.received.get(0).endsWith("removeStrongReference: [[7]]"));
        track(r, 8);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, dart.received.size());
        // handle() stops the loop, so id 9 stays and job 0 sends no third message.
        f.handle();
        track(r, 9);
        new TaskRunnable(0, r).run();
        assertEquals(2, dart.received.size());
        assertEquals(1, r.referenceIds.size());
    }

    @Test
    public void noisyAudioPausesThePlayerOnlyWhileRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        PlayerShell p = new PlayerShell(new EventDispatcher());
        ReceiverRegistration reg = new ReceiverRegistration(app, new Handler(Looper.getMainLooper()), p);
        // Enabling registers the receiver; a noisy broadcast then clears playWhenReady with reason
        // 3.
        reg.setEnabled(p.playWhenReady = true);
        app.sendBroadcast(new Intent(NOISY));
        ShadowLooper.idleMainLooper();
        assertFalse(p.playWhenReady);
        assertEquals(3, p.playWhenReadyReason);
        p.playWhenReady = true;
        app.sendBroadcast(new Intent(NOISY));
        // Disabling before the looper runs unregisters the receiver, so neither the queued nor the
        // later broadcast pauses the player.
        reg.setEnabled(false);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == reg.receiver));
        app.sendBroadcast(new Intent(NOISY));
        ShadowLooper.idleMainLooper();
        assertTrue(p.playWhenReady);
    }

    @Test
    public void eventsReachListenersUntilRelease() {
        EventDispatcher d = new EventDispatcher();
        d.listenerSet.listeners.add(new EventLogger());
        // Job 0 logs event 1034 and job 9 logs 1028; running job 9 again logs nothing more.
        new TaskRunnable(new PlayerShell(d), 0).run();
        new TaskRunnable(9, d).run();
        new TaskRunnable(9, d).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventLogger");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.startsWith("event 1034 kind 20"));
        assertTrue(logs.get(1).msg.startsWith("event 1028 kind 1"));
    }

    @Test
    public void watchdogFlagsRefreshAfterFiveIdleMinutes() {
        PlayerShell p = new PlayerShell(new EventDispatcher());
        PlaybackWatchdog w = new PlaybackWatchdog(p);
        ControllerHolder h = new ControllerHolder(w);
        // SystemClock.sleep advances Robolectric's clock; at 299999 ms the watchdog only records
        // idleMs, and one more millisecond (300000) sets needsRefresh and resets idleMs to 0.
        SystemClock.sleep(299999);
        new TaskRunnable(11, h).run();
        new TaskRunnable(10, w).run();
        assertEquals(299999, w.idleMs);
        assertFalse(p.state.needsRefresh);
        SystemClock.sleep(1);
        new TaskRunnable(11, h).run();
        new TaskRunnable(10, w).run();
        assertTrue(p.state.needsRefresh);
        assertEquals(0, w.idleMs);
    }
}
