package liveserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in server part for the shared web page and the room broadcasts its template uses. A
 * teacher's or an assistant's web_page_req {id, url, status (1 open, 0 closed), allow_operate,
 * action_type} stores the room's page and sends web_page_info (the page) to every socket of the
 * room; others are ignored. A user who comes into a room where a page is open gets web_page_info.
 * broadcast_send {key, value, cache} sends broadcast_receive {key, value} to the room's other
 * sockets and, with cache, keeps the value; broadcast_cache_req {key} answers broadcast_cache_res
 * {key, value}.
 */
public final class WebPage {

    private static final Map<LiveServer, WebPage> OF_SERVER = new WeakHashMap<>();

    private final Map<Long, JsonObject> pages = new HashMap<>();
    private final Map<Long, Map<String, JsonElement>> caches = new HashMap<>();

    private WebPage() {
    }

    public static void register(LiveServer server) {
        WebPage webPage = new WebPage();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, webPage);
        }
        server.on("web_page_req", (s, roomId, user, frame, from) -> {
            if (!Announcement.isTeacherOrAssistant(user)) {
                return;
            }
            JsonObject page = frame.deepCopy();
            page.addProperty("message_type", "web_page_info");
            webPage.pages.put(roomId, page);
            s.send(roomId, page, null);
        });
        server.onPresence((s, roomId, user, in) -> {
            JsonObject page = webPage.pages.get(roomId);
            if (in && page != null && page.get("status").getAsInt() == 1 && user.has("id")) {
                s.sendTo(roomId, user.get("id").getAsString(), page);
            }
        });
        server.on("broadcast_send", (s, roomId, user, frame, from) -> {
            JsonObject broadcast = LiveServer.frame("broadcast_receive", "key", frame.get("key"));
            broadcast.add("value", frame.get("value"));
            if (frame.has("cache") && frame.get("cache").getAsBoolean()) {
                webPage.caches.computeIfAbsent(roomId, id -> new HashMap<>()).put(frame.get("key").getAsString(), frame.get("value"));
            }
            s.send(roomId, broadcast, from);
        });
        server.on("broadcast_cache_req", (s, roomId, user, frame, from) -> {
            JsonObject answer = LiveServer.frame("broadcast_cache_res", "key", frame.get("key"));
            answer.add("value", webPage.caches.getOrDefault(roomId, new HashMap<>()).get(frame.get("key").getAsString()));
            from.sendFrame(answer);
        });
    }

    /** The room's shared web page as the server keeps it; null before one was shared. */
    public static JsonObject of(LiveServer server, long roomId) {
        WebPage webPage;
        synchronized (OF_SERVER) {
            webPage = OF_SERVER.get(server);
        }
        synchronized (server) {
            JsonObject page = webPage.pages.get(roomId);
            return page == null ? null : page.deepCopy();
        }
    }
}
