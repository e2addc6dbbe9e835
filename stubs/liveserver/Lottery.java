package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in server part for the teacher's lottery. A teacher's or an assistant's lottery_start_req
 * {gift_name, count} draws up to count winners at random among the students in the room, keeps
 * the draw, and sends lottery_result {gift_name, winner_list: [{id, name, number}]} to
 * everyone in the room.
 */
public final class Lottery {

    private static final Map<LiveServer, Lottery> OF_SERVER = new WeakHashMap<>();

    /** Each room's last draw, as it was sent. */
    private final Map<Long, JsonObject> results = new HashMap<>();

    private Lottery() {
    }

    public static void register(LiveServer server) {
        Lottery lottery = new Lottery();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, lottery);
        }
        server.on("lottery_start_req", (s, roomId, user, frame, from) -> {
            if (!Announcement.isTeacherOrAssistant(user)) {
                return;
            }
            List<String> students = new ArrayList<>();
            for (String userId : s.users(roomId)) {
                JsonObject other = s.user(roomId, userId);
                if (!other.has("type") || other.get("type").getAsInt() == 0) {
                    students.add(userId);
                }
            }
            Collections.shuffle(students);
            JsonArray winners = new JsonArray();
            for (String userId : students.subList(0, Math.min(frame.get("count").getAsInt(), students.size()))) {
                JsonObject student = s.user(roomId, userId);
                JsonObject winner = new JsonObject();
                winner.addProperty("id", userId);
                winner.add("name", student.get("name"));
                winner.add("number", student.get("number"));
                winners.add(winner);
            }
            JsonObject result = LiveServer.frame("lottery_result", "winner_list", winners);
            result.add("gift_name", frame.get("gift_name"));
            lottery.results.put(roomId, result);
            s.send(roomId, result, null);
        });
    }

    /** A room's last draw {gift_name, winner_list}; null before one. */
    public static JsonObject of(LiveServer server, long roomId) {
        Lottery lottery;
        synchronized (OF_SERVER) {
            lottery = OF_SERVER.get(server);
        }
        synchronized (server) {
            return lottery.results.get(roomId);
        }
    }
}
