package liveserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live server's record of product link clicks: each "product_link_click" frame (room_id,
 * group_id, product_link, user_name, user_number, click_timestamp) kept per room, in the order the
 * clicks came.
 */
public class ProductLinkClicks implements LiveServer.Handler {

    private final Map<Long, List<JsonObject>> clicks = new HashMap<>();

    @Override
    public synchronized void handle(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        JsonObject click = frame.deepCopy();
        click.remove("message_type");
        clicks.computeIfAbsent(roomId, id -> new ArrayList<>()).add(click);
    }

    /** The clicks reported in a room so far. */
    public synchronized List<JsonObject> of(long roomId) {
        return new ArrayList<>(clicks.getOrDefault(roomId, new ArrayList<>()));
    }
}
