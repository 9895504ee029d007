/*
 * Tracks a lifecycle's state: each handled event moves it to the event's target state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleTracker {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public void handleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
