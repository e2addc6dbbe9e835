package liveserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in server part for one login per user number: when a user logs in to a room where the same
 * user number is already logged in on another socket, that earlier socket gets login_conflict
 * {end_type: the new login's LPConstants.LPEndType ordinal, Android when the user names none} and
 * its user leaves the room (user_out to the others).
 */
final class LoginConflict {

    /** LPConstants.LPEndType.Android's ordinal. */
    private static final int END_TYPE_ANDROID = 4;

    private LoginConflict() {
    }

    static void kickEarlierLogin(LiveServer server, LiveServer.Room room, JsonObject user) {
        String number = user.get("number").getAsString();
        String userId = user.get("id").getAsString();
        long roomId = room.info.get("room_id").getAsLong();
        for (Map.Entry<String, JsonObject> each : new ArrayList<>(room.users.entrySet())) {
            LiveServer.Socket socket = room.sockets.get(each.getKey());
            if (socket == null || each.getKey().equals(userId) || !number.equals(each.getValue().get("number").getAsString())) {
                continue;
            }
            JsonElement endType = user.get("end_type");
            JsonObject frame = LiveServer.frame("login_conflict", "end_type",
                    endType == null || endType.isJsonNull() ? new JsonPrimitive(END_TYPE_ANDROID) : endType);
            socket.sendFrame(frame);
            server.leave(roomId, each.getKey());
        }
    }
}
