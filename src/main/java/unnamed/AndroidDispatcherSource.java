/*
 * The factory that provides the Android main-thread dispatcher; its presence in the factory list
 * is what lets MainDispatcherHolder build one.
 */
package unnamed;

public final class AndroidDispatcherSource {
}
