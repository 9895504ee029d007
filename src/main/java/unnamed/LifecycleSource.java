/*
 * The owner whose lifecycle events are passed on to listeners.
 */
package unnamed;

public interface LifecycleSource {
}
