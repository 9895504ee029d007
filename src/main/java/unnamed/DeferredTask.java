/*
 * Work put off until TaskRunnable case 5 performs it.
 */
package unnamed;

public final class DeferredTask {
    private final Runnable work;

    public DeferredTask(Runnable work) {
        this.work = work;
    }

    public final void perform() {
        work.run();
    }
}
