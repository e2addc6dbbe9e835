package liveserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in server part for the attention check: a teacher's or an assistant's
 * attention_detection_req sends attention_detection to the room's other sockets (others' requests
 * are ignored); each attention_report {focus} a user sends is kept as that user's latest answer.
 */
public final class Attention {

    private static final Map<LiveServer, Attention> OF_SERVER = new WeakHashMap<>();

    private final Map<Long, Map<String, Boolean>> reports = new HashMap<>();

    private Attention() {
    }

    public static void register(LiveServer server) {
        Attention attention = new Attention();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, attention);
        }
        server.on("attention_detection_req", (s, roomId, user, frame, from) -> {
            if (Announcement.isTeacherOrAssistant(user)) {
                s.send(roomId, LiveServer.frame("attention_detection", null, null), from);
            }
        });
        server.on("attention_report", (s, roomId, user, frame, from) ->
                attention.reports.computeIfAbsent(roomId, id -> new HashMap<>())
                        .put(user.get("number").getAsString(), frame.get("focus").getAsBoolean()));
    }

    /** The room's answers so far, by user number: whether each had the room in front. */
    public static Map<String, Boolean> reportsOf(LiveServer server, long roomId) {
        Attention attention;
        synchronized (OF_SERVER) {
            attention = OF_SERVER.get(server);
        }
        synchronized (server) {
            return new HashMap<>(attention.reports.getOrDefault(roomId, new HashMap<>()));
        }
    }
}
