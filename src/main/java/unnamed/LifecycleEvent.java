/*
 * Lifecycle events, each leading to the state the owner is in once the event has been handled.
 */
package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY;

    /** The state reached after this event: pause and stop step down, the others step up. */
    public LifecycleState targetState() {
        return switch (this) {
            case ON_CREATE, ON_STOP -> LifecycleState.CREATED;
            case ON_START, ON_PAUSE -> LifecycleState.STARTED;
            case ON_RESUME -> LifecycleState.RESUMED;
            case ON_DESTROY -> LifecycleState.DESTROYED;
        };
    }
}
