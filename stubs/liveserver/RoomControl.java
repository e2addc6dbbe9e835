package liveserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The live server's room control flags of each room: raising hands forbidden, everyone's audio
 * forbidden and students forbidden to turn the courseware's pages. A room starts from its room
 * file's "forbid_raise_hand", "forbid_all_audio" and "forbid_student_switch_ppt" (false when left
 * out).
 * <p>
 * room_control_req answers room_control {forbid_raise_hand, forbid_all_audio}.
 * room_control_change_req {forbid_raise_hand and/or forbid_all_audio} from a teacher or assistant
 * changes the flags and sends room_control with code 0 to the room; from anyone else it changes
 * nothing and the sender gets room_control with code {@link #CODE_NOT_ALLOWED}.
 */
public class RoomControl {

    public static final int CODE_NOT_ALLOWED = 10301;
    private static final String[] FLAGS = {"forbid_raise_hand", "forbid_all_audio", "forbid_student_switch_ppt"};

    private final Map<Long, JsonObject> rooms = new HashMap<>();
    private LiveServer server;

    public static RoomControl register(LiveServer server) {
        RoomControl control = new RoomControl();
        control.server = server;
        server.on("room_control_req", (s, roomId, user, frame, from) -> from.sendFrame(control.frame(roomId, 0, "")));
        server.on("room_control_change_req", control::change);
        return control;
    }

    private JsonObject state(long roomId) {
        return rooms.computeIfAbsent(roomId, id -> {
            JsonObject info = server.roomInfo(id);
            JsonObject state = new JsonObject();
            for (String flag : FLAGS) {
                state.addProperty(flag, info.has(flag) && info.get(flag).getAsBoolean());
            }
            return state;
        });
    }

    private JsonObject frame(long roomId, int code, String message) {
        JsonObject frame = state(roomId).deepCopy();
        frame.addProperty("message_type", "room_control");
        frame.addProperty("code", code);
        frame.addProperty("msg", message);
        return frame;
    }

    private void change(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        if (!Media.isAdmin(user)) {
            from.sendFrame(frame(roomId, CODE_NOT_ALLOWED, "only a teacher or assistant changes the room control"));
            return;
        }
        for (String flag : FLAGS) {
            if (frame.has(flag)) {
                state(roomId).addProperty(flag, frame.get(flag).getAsBoolean());
                System.out.println("  server  room " + roomId + ": " + flag + " " + frame.get(flag).getAsBoolean()
                        + " by " + user.get("name").getAsString());
            }
        }
        server.send(roomId, frame(roomId, 0, ""), null);
    }

    /** The value of a flag ("forbid_raise_hand" or "forbid_all_audio") in a room. */
    public boolean flag(long roomId, String flag) {
        synchronized (server) {
            return state(roomId).get(flag).getAsBoolean();
        }
    }
}
