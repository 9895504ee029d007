/*
 * Dart side of the instance manager: the messenger its messages go through, and the codec they
 * are encoded with, made on first use.
 */
package unnamed;

import java.util.function.Supplier;

public final class InstanceManagerApi {
    public static final Supplier<MessageCodec> CODEC = new Supplier<>() {
        private MessageCodec codec;

        @Override
        public synchronized MessageCodec get() {
            if (codec == null) {
                codec = new MessageCodec();
            }
            return codec;
        }
    };

    public final Messenger messenger;

    public InstanceManagerApi(Messenger messenger) {
        this.messenger = messenger;
    }
}
