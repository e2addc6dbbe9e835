package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in server part for the teacher's lottery. A teacher's or an assistant's lottery_start_req
 * {gift_name, count} draws up to count winners at random among the students in the room, keeps
 * the draw, and sends lottery_result {gift_name, winner_list: [{id, name, number}]} to
 * everyone in the room.
 * <p>
 * A command lottery: a teacher's or an assistant's command_lottery_start_req {gift_name, count,
 * command, duration} sends command_lottery_start {command, duration} to the room; after duration
 * seconds (the room's "second_ms" a second) up to count winners are drawn the same way among the
 * students who sent the command as a chat message to the room since the start.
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
            lottery.draw(s, roomId, frame, students);
        });
        server.on("command_lottery_start_req", (s, roomId, user, frame, from) -> {
            if (!Announcement.isTeacherOrAssistant(user)) {
                return;
            }
            String command = frame.get("command").getAsString();
            int duration = frame.get("duration").getAsInt();
            int since = Chat.messages(s, roomId).size();
            JsonObject start = LiveServer.frame("command_lottery_start", "command", frame.get("command"));
            start.add("duration", frame.get("duration"));
            s.send(roomId, start, null);
            RollCall.CLOCK.schedule(() -> {
                synchronized (s) {
                    List<String> students = new ArrayList<>();
                    List<JsonObject> messages = Chat.messages(s, roomId);
                    for (JsonObject message : messages.subList(since, messages.size())) {
                        JsonObject sender = message.getAsJsonObject("from");
                        String userId = sender.get("id").getAsString();
                        boolean student = !sender.has("type") || sender.get("type").getAsInt() == 0;
                        if (student && !message.has("to") && message.has("content")
                                && command.equals(message.get("content").getAsString())
                                && s.user(roomId, userId) != null && !students.contains(userId)) {
                            students.add(userId);
                        }
                    }
                    lottery.draw(s, roomId, frame, students);
                }
            }, duration * RollCall.secondMs(s, roomId), TimeUnit.MILLISECONDS);
        });
    }

    /** Draws up to the frame's count winners among the students, keeps the draw and sends it to the room. */
    private void draw(LiveServer s, long roomId, JsonObject frame, List<String> students) {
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
        results.put(roomId, result);
        s.send(roomId, result, null);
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
