/*
 * Each test hands a payload object to TaskRunnable under a numeric id and then checks the
 * payload's fields and callbacks. The id picks the rule that runs. The ids used are 1 for
 * CountdownGate, 4 for PendingActionHost, 5 for DeferredTask, 6 for ResultSink, 7 for SerialQueue,
 * 8 for OperationQueue and 12 for RefreshGate.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TaskRunnableRulesTest {
    /**
     * A new TaskRunnable is made for each call, so any state kept between calls must live in the
     * payload.
     */
    static void run(int id, Object p) {
        new TaskRunnable(id, p).run();
    }

    @Test
    public void gateReleasesAtZeroFailsBelowAndIgnoresCountsOnceCancelled() {
        int[] released = {0};
        CountdownGate g = new CountdownGate(2, () -> released[0]++);
        run(1, g);
        assertEquals(0, released[0]);
        run(1, g);
        assertEquals(1, released[0]);
        assertNull(g.failure);
        // The count of 2 is already used up, so a third count gives no second release and records
        // an IllegalStateException in failure instead.
        run(1, g);
        assertEquals(1, released[0]);
        assertTrue(g.failure instanceof IllegalStateException);
        g.cancelled = true;
        run(1, g);
        assertEquals(-1, g.remaining);
    }

    @Test
    public void pendingActionRunsOnlyWhenReadyAndDeferredWorkAndResultArrive() {
        List<String> log = new ArrayList<>();
        boolean[] ready = {false};
        PendingActionHost h = new PendingActionHost(new PendingAction(() -> ready[0], () -> log.add("a")));
        run(4, h);
        ready[0] = true;
        run(4, h);
        run(5, new DeferredTask(() -> log.add("d")));
        assertEquals(List.of("a", "d"), log);
        ResultSink s = new ResultSink();
        run(6, s);
        assertEquals(-1, s.resultCode);
        assertEquals(12, s.status.code);
    }

    @Test
    public void serialQueueRunsOneTaskPerRunAndRepostsEvenAfterAThrow() {
        List<Runnable> posted = new ArrayList<>();
        SerialQueue q = new SerialQueue(posted::add);
        List<String> log = new ArrayList<>();
        q.tasks.add(() -> {
            throw new IllegalStateException();
        });
        q.tasks.add(() -> log.add("b"));
        // The first task's throw escapes run, yet running is cleared and one repost is made. The
        // next line runs that repost to reach "b".
        assertThrows(IllegalStateException.class, () -> run(7, q));
        assertFalse(q.running.get());
        posted.remove(0).run();
        assertEquals(List.of("b"), log);
        assertTrue(posted.isEmpty());
        q.tasks.add(() -> log.add("c"));
        // With running already set, run leaves the queue alone, so "c" stays queued.
        q.running.set(true);
        run(7, q);
        assertEquals(1, q.tasks.size());
    }

    @Test
    public void operationQueueRunsInOrderAndStopsAtAnError() {
        OperationQueue q = new OperationQueue();
        List<String> log = new ArrayList<>();
        q.pendingOps.add(new PendingOp(() -> log.add("1")));
        // Setting error inside the second op stops the loop after it. Op 3 stays queued until
        // error is cleared and run is called again.
        q.pendingOps.add(new PendingOp(() -> q.error = new Exception()));
        q.pendingOps.add(new PendingOp(() -> log.add("3")));
        run(8, q);
        assertEquals(List.of("1"), log);
        assertEquals(1, q.pendingOps.size());
        q.error = null;
        run(8, q);
        assertEquals(List.of("1", "3"), log);
    }

    @Test
    public void refreshStartsOncePerRequestAndNotWhileActive() {
        int[] n = {0};
        RefreshGate g = new RefreshGate(() -> n[0]++);
        g.requested = true;
        run(12, g);
        run(12, g);
        assertEquals(1, n[0]);
        // Two runs on one request start the refresh once, and a new request while active is set
        // starts nothing.
        g.requested = g.active = true;
        run(12, g);
        assertEquals(1, n[0]);
    }
}
