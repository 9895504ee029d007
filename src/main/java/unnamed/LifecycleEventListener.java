/*
 * Listener told of each lifecycle event of a source.
 */
package unnamed;

public interface LifecycleEventListener {
    void onStateChanged(LifecycleSource source, LifecycleEvent event);
}
