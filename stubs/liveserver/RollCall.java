package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in server part for the roll call. A teacher's or an assistant's roll_call_start_req
 * {duration} starts one in the room (none while one is going): roll_call {duration} goes to every
 * socket of the room, and students answer with roll_call_answer_req. When the duration has run
 * out, the teachers and assistants get roll_call_result {ack_list, nack_list} (the students who
 * answered, and the students in the room who did not, each {name, number}) and the students
 * roll_call_end. A second lasts the room file's "second_ms" milliseconds (1000 when absent).
 */
public final class RollCall {

    private static final Map<LiveServer, RollCall> OF_SERVER = new WeakHashMap<>();

    /** The roll call going on in each room: the students who answered, by user id. */
    private final Map<Long, Map<String, JsonObject>> going = new HashMap<>();
    /** The last result of each room. */
    private final Map<Long, JsonObject> results = new HashMap<>();

    static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "live-server-clock");
        thread.setDaemon(true);
        return thread;
    });

    private RollCall() {
    }

    public static void register(LiveServer server) {
        RollCall rollCall = new RollCall();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, rollCall);
        }
        server.on("roll_call_start_req", (s, roomId, user, frame, from) -> {
            if (!Announcement.isTeacherOrAssistant(user) || rollCall.going.containsKey(roomId)) {
                return;
            }
            int duration = frame.get("duration").getAsInt();
            rollCall.going.put(roomId, new LinkedHashMap<>());
            s.send(roomId, LiveServer.frame("roll_call", "duration", new JsonPrimitive(duration)), null);
            CLOCK.schedule(() -> {
                synchronized (s) {
                    rollCall.end(s, roomId);
                }
            }, duration * secondMs(s, roomId), TimeUnit.MILLISECONDS);
        });
        server.on("roll_call_answer_req", (s, roomId, user, frame, from) -> {
            Map<String, JsonObject> answered = rollCall.going.get(roomId);
            if (answered != null && isStudent(user)) {
                answered.put(user.get("id").getAsString(), user);
            }
        });
    }

    /** The last roll call's result of a room, {ack_list, nack_list}; null before one ended. */
    public static JsonObject lastResult(LiveServer server, long roomId) {
        RollCall rollCall;
        synchronized (OF_SERVER) {
            rollCall = OF_SERVER.get(server);
        }
        synchronized (server) {
            JsonObject result = rollCall.results.get(roomId);
            return result == null ? null : result.deepCopy();
        }
    }

    private void end(LiveServer server, long roomId) {
        Map<String, JsonObject> answered = going.remove(roomId);
        if (answered == null) {
            return;
        }
        JsonArray ackList = new JsonArray();
        JsonArray nackList = new JsonArray();
        answered.values().forEach(user -> ackList.add(nameAndNumber(user)));
        for (String userId : server.users(roomId)) {
            JsonObject user = server.user(roomId, userId);
            if (isStudent(user) && !answered.containsKey(userId)) {
                nackList.add(nameAndNumber(user));
            }
        }
        JsonObject result = LiveServer.frame("roll_call_result", "ack_list", ackList);
        result.add("nack_list", nackList);
        results.put(roomId, result);
        for (String userId : server.users(roomId)) {
            JsonObject user = server.user(roomId, userId);
            server.sendTo(roomId, userId, isStudent(user) ? LiveServer.frame("roll_call_end", null, null) : result);
        }
    }

    private static JsonObject nameAndNumber(JsonObject user) {
        JsonObject item = new JsonObject();
        item.add("name", user.get("name"));
        item.add("number", user.get("number"));
        return item;
    }

    static boolean isStudent(JsonObject user) {
        return !user.has("type") || user.get("type").getAsInt() == 0;
    }

    /** How long a second of the room's tools lasts on this server, in milliseconds. */
    static long secondMs(LiveServer server, long roomId) {
        JsonElement secondMs = server.roomInfo(roomId).get("second_ms");
        return secondMs == null ? 1000 : secondMs.getAsLong();
    }
}
