package liveserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Stand-in server part for kicking a user out: a teacher's or an assistant's kick_out_req
 * {user_id} sends kick_out to that user's socket and takes the user out of the room (user_out to
 * the others); from others it is ignored.
 */
public final class KickOut {

    private KickOut() {
    }

    public static void register(LiveServer server) {
        server.on("kick_out_req", (s, roomId, user, frame, from) -> {
            String userId = frame.get("user_id").getAsString();
            LiveServer.Room room = s.room(roomId);
            LiveServer.Socket socket = room.sockets.get(userId);
            if (!Announcement.isTeacherOrAssistant(user) || !room.users.containsKey(userId)) {
                return;
            }
            if (socket != null) {
                socket.sendFrame(LiveServer.frame("kick_out", "user_id", frame.get("user_id")));
            }
            s.leave(roomId, userId);
        });
    }
}
