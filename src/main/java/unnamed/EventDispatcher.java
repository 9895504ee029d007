/*
 * Sends player and analytics events, stamped with the elapsed-realtime clock, to every listener in
 * its listener set.
 */
package unnamed;

import android.os.SystemClock;

public final class EventDispatcher {
    public final ListenerSet listenerSet = new ListenerSet();

    public final long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public final void sendEvent(long eventTime, int eventId, ListenerEvent event) {
        for (EventLogger listener : listenerSet.listeners) {
            event.invoke(listener, eventTime, eventId);
        }
    }
}
