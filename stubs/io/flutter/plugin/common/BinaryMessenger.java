// Stand-in for the Flutter engine embedding (io.flutter.*): no Flutter engine runs here.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Sends binary messages to the Dart side and routes those from it to the handler of a channel. */
public interface BinaryMessenger {

    /** The embedding's hint for the thread a handler runs on; the stand-in runs all on the caller's. */
    interface TaskQueue {}

    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
