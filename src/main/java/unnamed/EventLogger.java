/*
 * Player and analytics event listener that logs each event's id, kind and time.
 */
package unnamed;

import android.util.Log;

public final class EventLogger {
    public final void onEvent(long eventTime, int eventId, int kind) {
        Log.d("EventLogger", "event " + eventId + " kind " + kind + " at " + eventTime + " ms");
    }
}
