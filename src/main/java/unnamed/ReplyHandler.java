/*
 * Takes the encoded answer to a channel message; kind 0 decodes it for a RemovalCallback.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ReplyHandler {
    public final Object target;

    public ReplyHandler(int kind, Object target) {
        this.target = target;
    }

    public final void reply(ByteBuffer reply) {
        // Kind 0, the only kind sent, answers a removeStrongReference message.
        ((RemovalCallback) target).onReply(new MessageCodec().decodeMessage(reply));
    }
}
