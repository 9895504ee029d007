/*
 * The method channel to the app's UI: a call goes out as the list [method, arguments].
 */
package unnamed;

import java.util.Arrays;

public final class PlatformChannel {
    public final MessageChannel channel;

    public PlatformChannel(Messenger messenger, String name) {
        this.channel = new MessageChannel(messenger, name, new MessageCodec(), null);
    }

    public final void invokeMethod(String method, Object arguments, ReplyHandler reply) {
        channel.send(Arrays.asList(method, arguments), reply);
    }
}
