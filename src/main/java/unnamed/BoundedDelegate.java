/*
 * Wraps one listener and keeps a public state field that others can read while a dispatch is
 * running.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Passes lifecycle events on to an observer while tracking its state. During a dispatch the
 * tracked state is the lower of the previous state and the event's target state.
 */
public final class BoundedDelegate {
    public Lifecycle.State bound;
    public LifecycleEventObserver delegate;

    public final void dispatchEvent(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.State newState = event.getTargetState();
        Lifecycle.State previousBound = this.bound;
        this.bound = newState.compareTo(previousBound) < 0 ? newState : previousBound;
        this.delegate.onStateChanged(source, event);
        // After the listener returns, the state becomes the event's target, so a higher target is
        // held back only during the call.
        this.bound = newState;
    }
}
