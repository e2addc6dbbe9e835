package liveserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in server part for the room announcement: each room's notice text and link, first from
 * the room file's "announcement" {"content", "link"} (empty when absent). announcement_req
 * answers the sender with announcement_res; announcement_change_req {content, link} from a
 * teacher or assistant stores the notice and sends announcement_change to every socket of the
 * room; others get announcement_change_res with {@link #CODE_NOT_ALLOWED}.
 */
public final class Announcement {

    public static final int CODE_NOT_ALLOWED = 10101;

    private static final Map<LiveServer, Announcement> OF_SERVER = new WeakHashMap<>();

    /** The notice of each room that has been read or changed, by room id. */
    private final Map<Long, JsonObject> notices = new HashMap<>();

    private Announcement() {
    }

    public static void register(LiveServer server) {
        Announcement announcement = new Announcement();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, announcement);
        }
        server.on("announcement_req", (s, roomId, user, frame, from) ->
                from.sendFrame(announcement.frame("announcement_res", announcement.notice(s, roomId))));
        server.on("announcement_change_req", (s, roomId, user, frame, from) -> {
            if (!isTeacherOrAssistant(user)) {
                JsonObject refusal = LiveServer.frame("announcement_change_res", "code", new JsonPrimitive(CODE_NOT_ALLOWED));
                refusal.addProperty("msg", "only a teacher or an assistant may change the announcement");
                from.sendFrame(refusal);
                return;
            }
            JsonObject notice = announcement.notice(s, roomId);
            notice.addProperty("content", text(frame, "content"));
            notice.addProperty("link", text(frame, "link"));
            s.send(roomId, announcement.frame("announcement_change", notice), null);
        });
    }

    /** The notice of a room as it is now: {content, link}. */
    public static JsonObject of(LiveServer server, long roomId) {
        Announcement announcement;
        synchronized (OF_SERVER) {
            announcement = OF_SERVER.get(server);
        }
        synchronized (server) {
            return announcement.notice(server, roomId).deepCopy();
        }
    }

    private JsonObject notice(LiveServer server, long roomId) {
        return notices.computeIfAbsent(roomId, id -> {
            JsonObject notice = new JsonObject();
            JsonElement initial = server.roomInfo(id).get("announcement");
            notice.addProperty("content", initial == null ? "" : text(initial.getAsJsonObject(), "content"));
            notice.addProperty("link", initial == null ? "" : text(initial.getAsJsonObject(), "link"));
            return notice;
        });
    }

    private JsonObject frame(String messageType, JsonObject notice) {
        JsonObject frame = notice.deepCopy();
        frame.addProperty("message_type", messageType);
        frame.addProperty("group", "0");
        return frame;
    }

    static boolean isTeacherOrAssistant(JsonObject user) {
        int type = user.has("type") ? user.get("type").getAsInt() : 0;
        return type == 1 || type == 2;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
