package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in server part for the graphic live feed (text-and-picture posts) of each room, first from
 * the room file's "graphic_live" [{content, image_urls, create_time}] in time order, in pages of
 * "graphic_live_page_size" (10 when absent) counted from the oldest: page 1 holds the oldest
 * posts, the last page the newest.
 * <p>
 * {@code GET /room/graphic_live?room_id&token&page} answers {code, msg, data: {page, list}}; page
 * 0 asks for the newest page, and the answer names the page it is. A teacher or an assistant posts
 * with graphic_live_post_req {content, image_urls} and deletes with graphic_live_delete_req
 * {graphic_id}; the room's sockets get broadcast_receive {key: "new_graphic_message" |
 * "delete_graphic_message", value}.
 */
public final class GraphicLive {

    public static final int CODE_BAD_TOKEN = 10201;
    public static final int CODE_NO_SUCH_PAGE = 10202;

    private static final Map<LiveServer, GraphicLive> OF_SERVER = new WeakHashMap<>();

    private final Map<Long, List<JsonObject>> feeds = new HashMap<>();
    private int lastId;

    private GraphicLive() {
    }

    public static void register(LiveServer server) {
        GraphicLive graphicLive = new GraphicLive();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, graphicLive);
        }
        server.onGet("/room/graphic_live", (s, query) -> graphicLive.page(s, query));
        server.on("graphic_live_post_req", (s, roomId, user, frame, from) -> {
            if (!Announcement.isTeacherOrAssistant(user)) {
                return;
            }
            JsonObject post = new JsonObject();
            post.addProperty("graphic_id", "g" + (++graphicLive.lastId));
            post.add("content", frame.get("content"));
            post.add("image_urls", frame.has("image_urls") ? frame.get("image_urls") : new JsonArray());
            post.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            graphicLive.feed(s, roomId).add(post);
            s.send(roomId, broadcast("new_graphic_message", post), null);
        });
        server.on("graphic_live_delete_req", (s, roomId, user, frame, from) -> {
            String id = frame.get("graphic_id").getAsString();
            if (Announcement.isTeacherOrAssistant(user)
                    && graphicLive.feed(s, roomId).removeIf(post -> id.equals(post.get("graphic_id").getAsString()))) {
                JsonObject deleted = new JsonObject();
                deleted.addProperty("graphic_id", id);
                s.send(roomId, broadcast("delete_graphic_message", deleted), null);
            }
        });
    }

    /** The posts of a room as they are now, oldest first. */
    public static List<JsonObject> of(LiveServer server, long roomId) {
        GraphicLive graphicLive;
        synchronized (OF_SERVER) {
            graphicLive = OF_SERVER.get(server);
        }
        synchronized (server) {
            return new ArrayList<>(graphicLive.feed(server, roomId));
        }
    }

    private JsonObject page(LiveServer server, Map<String, String> query) {
        long roomId = Long.parseLong(query.get("room_id"));
        Long tokenRoom = server.roomOfToken(query.get("token"));
        if (tokenRoom == null || tokenRoom != roomId) {
            return answer(CODE_BAD_TOKEN, "token does not belong to room " + roomId, null);
        }
        List<JsonObject> feed = feed(server, roomId);
        int size = pageSize(server, roomId);
        int pages = Math.max(1, (feed.size() + size - 1) / size);
        int page = Integer.parseInt(query.get("page"));
        if (page == 0) {
            page = pages;
        }
        if (page < 1 || page > pages) {
            return answer(CODE_NO_SUCH_PAGE, "page " + page + " of " + pages + " does not exist", null);
        }
        JsonArray list = new JsonArray();
        feed.subList((page - 1) * size, Math.min(page * size, feed.size())).forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.add("list", list);
        return answer(0, "", data);
    }

    private List<JsonObject> feed(LiveServer server, long roomId) {
        return feeds.computeIfAbsent(roomId, id -> {
            List<JsonObject> feed = new ArrayList<>();
            JsonElement posts = server.roomInfo(id).get("graphic_live");
            if (posts != null) {
                for (JsonElement each : posts.getAsJsonArray()) {
                    JsonObject post = each.getAsJsonObject().deepCopy();
                    post.addProperty("graphic_id", "g" + (++lastId));
                    feed.add(post);
                }
            }
            return feed;
        });
    }

    private static int pageSize(LiveServer server, long roomId) {
        JsonElement size = server.roomInfo(roomId).get("graphic_live_page_size");
        return size == null ? 10 : size.getAsInt();
    }

    private static JsonObject answer(int code, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject broadcast(String key, JsonObject value) {
        JsonObject frame = LiveServer.frame("broadcast_receive", "key", new JsonPrimitive(key));
        frame.addProperty("value", value.toString());
        return frame;
    }
}
