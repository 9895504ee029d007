/*
 * Tracks a lifecycle's state: each handled event moves it to the event's target state.
 */
package unnamed;

public final class LifecycleTracker {
    public LifecycleState state = LifecycleState.INITIALIZED;

    public void handleEvent(LifecycleEvent event) {
        state = event.targetState();
    }
}
