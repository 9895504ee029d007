/*
 * Receives player messages and keeps the latest payload of each message type for the player to
 * apply.
 */
package unnamed;

import java.util.HashMap;

public class MessageTarget {
    public final HashMap<Integer, Object> payloads = new HashMap<>();

    public void handleMessage(int messageType, Object payload) throws PlaybackFailure {
        payloads.put(messageType, payload);
    }
}
