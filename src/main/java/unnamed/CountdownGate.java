/*
 * Gate that opens after a set number of counts (TaskRunnable case 1): reaching zero releases it,
 * counting past zero stores a failure, and a cancelled gate ignores counts.
 */
package unnamed;

public final class CountdownGate {
    public final Object lock = new Object();
    public boolean cancelled;
    public long remaining;
    public Throwable failure;
    private final Runnable onRelease;

    public CountdownGate(long count, Runnable onRelease) {
        this.remaining = count;
        this.onRelease = onRelease;
    }

    public final void release() {
        onRelease.run();
    }
}
