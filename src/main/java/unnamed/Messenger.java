/*
 * The engine's side of the platform channels: sends an encoded message on a named channel and
 * hands the encoded answer, if one comes, to the reply handler.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface Messenger {
    void send(String channel, ByteBuffer message, ReplyHandler reply);
}
