/*
 * A player message waiting to be delivered: its target, type and payload, and whether it has been
 * processed and delivered.
 */
package unnamed;

public final class QueuedMessage {
    public final MessageTarget target;
    public final int messageType;
    public final Object messagePayload;
    public boolean processed;
    public boolean delivered;

    public QueuedMessage(MessageTarget target, int messageType, Object messagePayload) {
        this.target = target;
        this.messageType = messageType;
        this.messagePayload = messagePayload;
    }

    /** Marks the message processed; delivered stays true once any call reported it delivered. */
    public synchronized void markProcessed(boolean delivered) {
        this.delivered |= delivered;
        processed = true;
    }
}
