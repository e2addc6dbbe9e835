package liveserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server part for the reports of chat messages: report_req {reasons, message_id} of a
 * logged-in user about a message that the room's chat holds is kept (the message, the reasons, the
 * reporter's number) and answered report_res {code 0, msg}; a message the chat does not hold (it
 * was taken back) gets {@link #CODE_UNKNOWN_MESSAGE} and nothing is kept.
 */
public final class Report {

    public static final int CODE_UNKNOWN_MESSAGE = 20101;

    private final Map<Long, List<JsonObject>> reports = new HashMap<>();
    private final LiveServer server;

    private Report(LiveServer server) {
        this.server = server;
    }

    static Report register(LiveServer server) {
        Report report = new Report(server);
        server.on("report_req", (s, roomId, user, frame, from) -> {
            String messageId = frame.get("message_id").getAsString();
            JsonObject message = Chat.messages(s, roomId).stream()
                    .filter(each -> messageId.equals(each.get("id").getAsString())).findFirst().orElse(null);
            JsonObject answer = LiveServer.frame("report_res", "code", new JsonPrimitive(message == null ? CODE_UNKNOWN_MESSAGE : 0));
            answer.addProperty("msg", message == null ? "message " + messageId + " is not in the chat" : "");
            if (message != null) {
                JsonObject kept = new JsonObject();
                kept.add("message", message);
                kept.add("reasons", frame.get("reasons"));
                kept.add("reporter", user.get("number"));
                report.reports.computeIfAbsent(roomId, id -> new ArrayList<>()).add(kept);
                System.out.println("  server  room " + roomId + ": report of message " + messageId + " " + frame.get("reasons"));
            }
            if (from != null) {
                from.sendFrame(answer);
            }
        });
        return report;
    }

    /** The reports of a room, in the order they came. */
    public List<JsonObject> of(long roomId) {
        synchronized (server) {
            return new ArrayList<>(reports.getOrDefault(roomId, new ArrayList<>()));
        }
    }
}
