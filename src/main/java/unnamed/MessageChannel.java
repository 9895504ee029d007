/*
 * A named channel on a messenger: messages are encoded with the codec before they are sent.
 */
package unnamed;

public final class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final MessageCodec codec;

    public MessageChannel(Messenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public final void send(Object message, ReplyHandler reply) {
        messenger.send(name, codec.encodeMessage(message), reply);
    }
}
