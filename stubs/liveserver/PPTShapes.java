package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in server part for the courseware of each room: its pages (room-file key
 * "ppt_page_count", 1 when left out), the page on show and the shapes drawn on each page.
 * <p>
 * ppt_state_req answers ppt_state {page, page_count, shapes: [{page, shape}]}. A teacher's or
 * assistant's ppt_shape_add_req {page, shape} adds a shape (shape: {points: [x, y, ...] from 0 to
 * 1, color}) and sends ppt_shape_add {page, shape} to the room; ppt_shape_clear_req {page} clears
 * a page (ppt_shape_clear {page}); ppt_page_req {page} shows a page (ppt_page {page}). A student's
 * request gets ppt_refused {code 10401} back, unless a teacher's or assistant's drawing_auth_req
 * {user_id, auth} gave that student the pen (drawing_auth {user_id, auth} to the room); a student
 * with the pen may draw and clear, not turn pages. Each added shape gets an "id";
 * ppt_shape_del_req {page, id} removes that shape (ppt_shape_del {page, id}), with the same rights;
 * so does ppt_laser_req {page, point: [x, y]}, the laser pointer, which the room gets as ppt_laser
 * (no point: hidden).
 */
public final class PPTShapes {

    public static final int CODE_NOT_ALLOWED = 10401;

    private static final class RoomPPT {
        int page;
        final Map<Integer, JsonArray> shapes = new HashMap<>();
        final java.util.Set<String> pens = new java.util.HashSet<>();
        int lastId;
    }

    private final Map<Long, RoomPPT> rooms = new HashMap<>();

    private PPTShapes() {
    }

    public static PPTShapes register(LiveServer server) {
        PPTShapes ppt = new PPTShapes();
        server.on("ppt_state_req", (s, roomId, user, frame, from) -> from.sendFrame(ppt.state(s, roomId)));
        server.on("drawing_auth_req", (s, roomId, user, frame, from) -> {
            if (ppt.refused(user, from)) {
                return;
            }
            String userId = frame.get("user_id").getAsString();
            if (frame.get("auth").getAsBoolean()) {
                ppt.room(roomId).pens.add(userId);
            } else {
                ppt.room(roomId).pens.remove(userId);
            }
            System.out.println("  server  room " + roomId + ": pen of " + userId + " " + frame.get("auth").getAsBoolean());
            JsonObject answer = LiveServer.frame("drawing_auth", "user_id", frame.get("user_id"));
            answer.add("auth", frame.get("auth"));
            s.send(roomId, answer, null);
        });
        server.on("ppt_shape_add_req", (s, roomId, user, frame, from) -> {
            if (!ppt.hasPen(roomId, user) && ppt.refused(user, from)) {
                return;
            }
            int page = frame.get("page").getAsInt();
            frame.getAsJsonObject("shape").addProperty("id", ++ppt.room(roomId).lastId);
            ppt.room(roomId).shapes.computeIfAbsent(page, p -> new JsonArray()).add(frame.get("shape"));
            System.out.println("  server  room " + roomId + ": " + user.get("name").getAsString() + " draws on page "
                    + (page + 1) + "; shapes there: " + ppt.room(roomId).shapes.get(page).size());
            JsonObject answer = LiveServer.frame("ppt_shape_add", "shape", frame.get("shape"));
            answer.addProperty("page", page);
            s.send(roomId, answer, null);
        });
        server.on("ppt_shape_clear_req", (s, roomId, user, frame, from) -> {
            if (!ppt.hasPen(roomId, user) && ppt.refused(user, from)) {
                return;
            }
            int page = frame.get("page").getAsInt();
            ppt.room(roomId).shapes.remove(page);
            System.out.println("  server  room " + roomId + ": page " + (page + 1) + " cleared");
            s.send(roomId, LiveServer.frame("ppt_shape_clear", "page", new JsonPrimitive(page)), null);
        });
        server.on("ppt_shape_del_req", (s, roomId, user, frame, from) -> {
            if (!ppt.hasPen(roomId, user) && ppt.refused(user, from)) {
                return;
            }
            int page = frame.get("page").getAsInt();
            JsonArray list = ppt.room(roomId).shapes.getOrDefault(page, new JsonArray());
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAsJsonObject().get("id").equals(frame.get("id"))) {
                    list.remove(i);
                }
            }
            System.out.println("  server  room " + roomId + ": shape " + frame.get("id") + " erased from page " + (page + 1));
            JsonObject answer = LiveServer.frame("ppt_shape_del", "id", frame.get("id"));
            answer.addProperty("page", page);
            s.send(roomId, answer, null);
        });
        server.on("ppt_laser_req", (s, roomId, user, frame, from) -> {
            if (!ppt.hasPen(roomId, user) && ppt.refused(user, from)) {
                return;
            }
            System.out.println("  server  room " + roomId + ": laser " + (frame.has("point") ? "at " + frame.get("point") : "hidden"));
            JsonObject answer = LiveServer.frame("ppt_laser", "page", frame.get("page"));
            if (frame.has("point")) {
                answer.add("point", frame.get("point"));
            }
            s.send(roomId, answer, null);
        });
        server.on("ppt_page_req", (s, roomId, user, frame, from) -> {
            if (ppt.refused(user, from)) {
                return;
            }
            int page = Math.max(0, Math.min(frame.get("page").getAsInt(), pageCount(s, roomId) - 1));
            ppt.room(roomId).page = page;
            System.out.println("  server  room " + roomId + ": page " + (page + 1) + " shows");
            s.send(roomId, LiveServer.frame("ppt_page", "page", new JsonPrimitive(page)), null);
        });
        return ppt;
    }

    private static int pageCount(LiveServer server, long roomId) {
        JsonObject info = server.roomInfo(roomId);
        return info.has("ppt_page_count") ? info.get("ppt_page_count").getAsInt() : 1;
    }

    private boolean refused(JsonObject user, LiveServer.Socket from) {
        if (Media.isAdmin(user)) {
            return false;
        }
        JsonObject answer = LiveServer.frame("ppt_refused", "code", new JsonPrimitive(CODE_NOT_ALLOWED));
        answer.addProperty("msg", "only a teacher or assistant draws and turns pages");
        from.sendFrame(answer);
        return true;
    }

    private boolean hasPen(long roomId, JsonObject user) {
        return room(roomId).pens.contains(user.get("id").getAsString());
    }

    private RoomPPT room(long roomId) {
        return rooms.computeIfAbsent(roomId, id -> new RoomPPT());
    }

    private JsonObject state(LiveServer server, long roomId) {
        RoomPPT room = room(roomId);
        JsonArray shapes = new JsonArray();
        room.shapes.forEach((page, list) -> list.forEach(shape -> {
            JsonObject each = new JsonObject();
            each.addProperty("page", page);
            each.add("shape", shape);
            shapes.add(each);
        }));
        JsonObject answer = LiveServer.frame("ppt_state", "shapes", shapes);
        answer.addProperty("page", room.page);
        answer.addProperty("page_count", pageCount(server, roomId));
        return answer;
    }

    /** The page on show, the pages' shapes (type, colour, first point) and who has the pen, for a print. */
    public String describe(long roomId) {
        RoomPPT room = room(roomId);
        StringBuilder text = new StringBuilder("page " + (room.page + 1) + " shows");
        room.shapes.forEach((page, list) -> {
            text.append("; page ").append(page + 1).append(":");
            list.forEach(shape -> text.append(" ").append(shape.getAsJsonObject().has("type") ? shape.getAsJsonObject().get("type").getAsString() : "Doodle")
                    .append(String.format(" #%06X from %.2f,%.2f", shape.getAsJsonObject().get("color").getAsInt() & 0xFFFFFF,
                            shape.getAsJsonObject().getAsJsonArray("points").get(0).getAsFloat(),
                            shape.getAsJsonObject().getAsJsonArray("points").get(1).getAsFloat())));
        });
        return text.append("; pens ").append(room.pens).toString();
    }

    /** How many shapes a page of a room holds. */
    public int shapeCount(long roomId, int page) {
        JsonArray shapes = room(roomId).shapes.get(page);
        return shapes == null ? 0 : shapes.size();
    }
}
