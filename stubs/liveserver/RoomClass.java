package liveserver;

import com.google.gson.JsonObject;

/**
 * Stand-in server part for the class of a room: whether it has started is the room's
 * "class_started" (false when the room file names none), which the enter answer's room carries. A
 * teacher's or an assistant's class_start_req or class_end_req sets it and sends class_start or
 * class_end to every socket of the room; from others they are ignored. A start keeps its time
 * (ms) as the room's "class_start_time" and sends it as class_start's start_time.
 */
public final class RoomClass {

    private RoomClass() {
    }

    public static void register(LiveServer server) {
        server.on("class_start_req", (s, roomId, user, frame, from) -> change(s, roomId, user, true));
        server.on("class_end_req", (s, roomId, user, frame, from) -> change(s, roomId, user, false));
    }

    /** Whether the class of a room has started. */
    public static boolean isStarted(LiveServer server, long roomId) {
        synchronized (server) {
            JsonObject info = server.roomInfo(roomId);
            return info.has("class_started") && info.get("class_started").getAsBoolean();
        }
    }

    private static void change(LiveServer server, long roomId, JsonObject user, boolean started) {
        if (!Announcement.isTeacherOrAssistant(user)) {
            return;
        }
        server.roomInfo(roomId).addProperty("class_started", started);
        JsonObject frame = LiveServer.frame(started ? "class_start" : "class_end", null, null);
        if (started) {
            server.roomInfo(roomId).addProperty("class_start_time", System.currentTimeMillis());
            frame.addProperty("start_time", System.currentTimeMillis());
        }
        server.send(roomId, frame, null);
    }
}
