/*
 * Lifecycle states in ascending order, so states compare by how far the owner has come up.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
