// Stand-in for the Flutter engine embedding (io.flutter.*): no Flutter engine runs here.
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The engine's messenger. Messages from Dart (handleMessageFromDart) reach the handler set for their
 * channel, and its reply comes back to the sender; a channel with no handler gets an empty reply.
 * Messages that the platform sends go to dartReceiver, the stand-in's seat for the Dart side.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    /** The Dart side: it receives what plugins send. With none set, sends get an empty reply. */
    public DartReceiver dartReceiver;

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback == null ? r -> { } : callback;
        if (dartReceiver != null) {
            dartReceiver.onMessage(channel, message, reply);
        } else {
            reply.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    public interface DartReceiver {
        void onMessage(String channel, ByteBuffer message, BinaryReply reply);
    }
}
