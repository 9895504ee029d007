/*
 * Stand-in for the Dart side of the Flutter engine's messenger: with no Dart code running here, it
 * records each message as "channel: JSON text" and never answers.
 */
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Messenger;
import unnamed.ReplyHandler;

public final class DartExecutor implements Messenger {
    public final List<String> received = new CopyOnWriteArrayList<>();

    @Override
    public void send(String channel, ByteBuffer message, ReplyHandler reply) {
        received.add(channel + ": " + (message == null ? null : StandardCharsets.UTF_8.decode(message.duplicate())));
    }
}
