package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server part for raised hands (speak applies) of each room, in the order they came.
 * <p>
 * A student's speak_apply_req raises their hand (refused with speak_apply_res {code 10302} while
 * the room forbids raising hands); speak_apply_cancel_req lowers it. A teacher's or assistant's
 * speak_apply_answer_req {user_id, agree} lowers that hand and sends speak_apply_res {user_id,
 * agree} to the room. Each change sends hands_up_list {users} to the room; hands_up_list_req
 * answers it to the asker. A user who leaves lowers their hand.
 */
public final class HandsUp {

    public static final int CODE_FORBIDDEN = 10302;

    private final Map<Long, Map<String, JsonObject>> rooms = new HashMap<>();

    private HandsUp() {
    }

    public static HandsUp register(LiveServer server) {
        HandsUp handsUp = new HandsUp();
        server.on("speak_apply_req", (s, roomId, user, frame, from) -> {
            if (s.roomControl.flag(roomId, "forbid_raise_hand")) {
                JsonObject answer = LiveServer.frame("speak_apply_res", "user_id", user.get("id"));
                answer.addProperty("code", CODE_FORBIDDEN);
                answer.addProperty("agree", false);
                from.sendFrame(answer);
                return;
            }
            handsUp.room(roomId).put(user.get("id").getAsString(), user);
            handsUp.changed(s, roomId, user.get("name").getAsString() + " raises a hand");
        });
        server.on("speak_apply_cancel_req", (s, roomId, user, frame, from) -> {
            if (handsUp.room(roomId).remove(user.get("id").getAsString()) != null) {
                handsUp.changed(s, roomId, user.get("name").getAsString() + " lowers the hand");
            }
        });
        server.on("speak_apply_answer_req", (s, roomId, user, frame, from) -> {
            String userId = frame.get("user_id").getAsString();
            if (!Media.isAdmin(user) || handsUp.room(roomId).remove(userId) == null) {
                return;
            }
            JsonObject answer = LiveServer.frame("speak_apply_res", "user_id", frame.get("user_id"));
            answer.addProperty("code", 0);
            answer.addProperty("agree", frame.get("agree").getAsBoolean());
            s.send(roomId, answer, null);
            handsUp.changed(s, roomId, userId + (frame.get("agree").getAsBoolean() ? " may speak" : " may not speak"));
        });
        server.on("hands_up_list_req", (s, roomId, user, frame, from) -> from.sendFrame(handsUp.list(roomId)));
        server.onPresence((s, roomId, user, in) -> {
            if (!in && handsUp.room(roomId).remove(user.get("id").getAsString()) != null) {
                handsUp.changed(s, roomId, user.get("name").getAsString() + " left with a raised hand");
            }
        });
        return handsUp;
    }

    private Map<String, JsonObject> room(long roomId) {
        return rooms.computeIfAbsent(roomId, id -> new LinkedHashMap<>());
    }

    private JsonObject list(long roomId) {
        JsonArray users = new JsonArray();
        room(roomId).values().forEach(users::add);
        return LiveServer.frame("hands_up_list", "users", users);
    }

    private void changed(LiveServer server, long roomId, String what) {
        System.out.println("  server  room " + roomId + ": " + what + "; hands up: " + room(roomId).size());
        server.send(roomId, list(roomId), null);
    }

    /** The ids of the users whose hands are up, in order. */
    public java.util.List<String> users(long roomId) {
        return new java.util.ArrayList<>(room(roomId).keySet());
    }
}
