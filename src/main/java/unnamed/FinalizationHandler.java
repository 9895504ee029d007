/*
 * Finalization listener of the instance registry it creates: the sweep reports collected ids
 * through its api, and handle (TaskRunnable case 18) ends finalization handling by stopping the
 * sweep.
 */
package unnamed;

public final class FinalizationHandler {
    public final InstanceManagerApi api;
    public final InstanceRegistry registry;

    public FinalizationHandler(Messenger messenger, long cleanupIntervalMs) {
        this.api = new InstanceManagerApi(messenger);
        this.registry = new InstanceRegistry(this, cleanupIntervalMs);
    }

    public final void handle() {
        registry.stopped = true;
        registry.handler.removeCallbacks(registry.cleanupRunnable);
    }
}
