/*
 * The listeners an EventDispatcher sends to; release drops them all.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    public final CopyOnWriteArrayList<EventLogger> listeners = new CopyOnWriteArrayList<>();

    public final void release() {
        listeners.clear();
    }
}
