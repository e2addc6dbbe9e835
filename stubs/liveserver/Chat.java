package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The chat of the stand-in live server: each room's messages, its chat ban and its sticky
 * messages, kept per server.
 * <p>
 * Frames of logged-in users: message_send {content, data?, to? (a user id: private), reference?,
 * at_user_list?} -> message_receive (the message with id, from, time and to_user) to the room, or
 * only to sender and receiver when private; while the chat is banned a student's message, but for a
 * private one to a teacher or assistant, gets message_refused {code, msg, forbid} instead.
 * forbid_all_chat {forbid} (teachers and assistants) -> forbid_all_chat_change {type, forbid} to
 * the room. message_revoke {message_id} (the sender, a teacher or an assistant) -> message_revoke
 * to those who saw it. message_sticky {message_id, sticky} (teachers and assistants) ->
 * message_sticky_change {sticky} to the room. message_pull_req {peer?, page} -> message_pull_res
 * {peer, page, has_more, messages, forbid_all, sticky}: the messages the user may see, of one
 * private peer when peer is set, {@link #PAGE} a page, page 0 the newest. quick_reply_list_req ->
 * quick_reply_list_res {quick_replies} from the room file's "quick_replies". image_upload_req
 * {request_id, name, content (base64)} -> image_upload_res {request_id, code, msg, url}: a PNG,
 * JPEG or GIF picture comes back as a data url that carries it, others are refused with
 * {@link #CODE_NOT_AN_IMAGE}.
 * message_translate_req -> message_translate_res with {@link #CODE_NO_TRANSLATOR}: this server
 * has no translator.
 * message_wall {message_id, state} (teachers and assistants) puts a room message on the message
 * wall (state 1) or takes it off (0): the message keeps its state, message_wall_change (the
 * message) to the room.
 */
public final class Chat {

    public static final int CODE_FORBIDDEN = 20001;
    public static final int CODE_NOT_ALLOWED = 20002;
    public static final int CODE_NO_TRANSLATOR = 20003;
    public static final int CODE_NOT_AN_IMAGE = 20004;
    static final int PAGE = 50;
    private static final int TEACHER = 1;
    private static final int ASSISTANT = 2;
    private static final Map<LiveServer, Chat> CHATS = Collections.synchronizedMap(new WeakHashMap<>());

    private static final class RoomChat {
        final List<JsonObject> messages = new ArrayList<>();
        final List<String> sticky = new ArrayList<>();
        boolean forbidAll;
    }

    private final Map<Long, RoomChat> rooms = new HashMap<>();
    private int lastMessageId;

    static void register(LiveServer server) {
        Chat chat = new Chat();
        CHATS.put(server, chat);
        server.on("message_send", chat::send);
        server.on("forbid_all_chat", chat::forbidAll);
        server.on("message_revoke", chat::revoke);
        server.on("message_sticky", chat::sticky);
        server.on("message_pull_req", chat::pull);
        server.on("message_wall", chat::wall);
        server.on("quick_reply_list_req", (s, roomId, user, frame, from) -> {
            JsonElement replies = s.roomInfo(roomId).get("quick_replies");
            reply(from, LiveServer.frame("quick_reply_list_res", "quick_replies", replies == null ? new JsonArray() : replies));
        });
        server.on("image_upload_req", (s, roomId, user, frame, from) -> {
            JsonObject answer = LiveServer.frame("image_upload_res", "request_id", frame.get("request_id"));
            String type = imageType(Base64.getDecoder().decode(frame.get("content").getAsString()));
            if (type == null) {
                answer.addProperty("code", CODE_NOT_AN_IMAGE);
                answer.addProperty("msg", frame.get("name").getAsString() + " is not a PNG, JPEG or GIF picture");
            } else {
                answer.addProperty("code", 0);
                answer.addProperty("msg", "");
                answer.addProperty("url", "data:image/" + type + ";base64," + frame.get("content").getAsString());
            }
            reply(from, answer);
        });
        server.on("message_translate_req", (s, roomId, user, frame, from) -> {
            JsonObject answer = LiveServer.frame("message_translate_res", "message_id", frame.get("message_id"));
            answer.addProperty("code", CODE_NO_TRANSLATOR);
            answer.addProperty("msg", "this server has no translator");
            reply(from, answer);
        });
    }

    /** The messages of a room as the server keeps them, in the order they were sent. */
    public static List<JsonObject> messages(LiveServer server, long roomId) {
        synchronized (server) {
            return new ArrayList<>(CHATS.get(server).room(roomId).messages);
        }
    }

    /** Whether a room's chat is banned. */
    public static boolean isForbidAll(LiveServer server, long roomId) {
        synchronized (server) {
            return CHATS.get(server).room(roomId).forbidAll;
        }
    }

    /** "png", "jpeg" or "gif" by the file's first bytes; null for anything else. */
    static String imageType(byte[] content) {
        if (content.length > 3 && (content[0] & 0xff) == 0x89 && content[1] == 'P' && content[2] == 'N' && content[3] == 'G') {
            return "png";
        }
        if (content.length > 2 && (content[0] & 0xff) == 0xff && (content[1] & 0xff) == 0xd8) {
            return "jpeg";
        }
        if (content.length > 2 && content[0] == 'G' && content[1] == 'I' && content[2] == 'F') {
            return "gif";
        }
        return null;
    }

    private RoomChat room(long roomId) {
        return rooms.computeIfAbsent(roomId, id -> new RoomChat());
    }

    private static boolean isAdmin(JsonObject user) {
        int type = user.get("type").getAsInt();
        return type == TEACHER || type == ASSISTANT;
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static void reply(LiveServer.Socket socket, JsonObject frame) {
        if (socket != null) {
            socket.sendFrame(frame);
        }
    }

    private static void refuse(LiveServer.Socket socket, int code, String message, boolean forbid) {
        JsonObject refused = LiveServer.frame("message_refused", "code", new JsonPrimitive(code));
        refused.addProperty("msg", message);
        refused.addProperty("forbid", forbid);
        reply(socket, refused);
    }

    /**
     * Whether a message goes to this user: every message to the room, a private one only to its
     * sender and receiver.
     */
    public static boolean isVisibleTo(JsonObject message, String userId) {
        return !message.has("to") || userId.equals(message.get("to").getAsString())
                || userId.equals(id(message.getAsJsonObject("from")));
    }

    /**
     * Whether a user may send this: teachers and assistants always; students while the chat is
     * not banned, and then only privately to a teacher or assistant.
     */
    public static boolean maySend(JsonObject user, JsonObject toUser, boolean forbidAll) {
        return isAdmin(user) || !forbidAll || (toUser != null && isAdmin(toUser));
    }

    private void send(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        RoomChat room = room(roomId);
        JsonObject toUser = null;
        if (frame.has("to")) {
            toUser = server.user(roomId, frame.get("to").getAsString());
            if (toUser == null) {
                refuse(from, CODE_NOT_ALLOWED, "user " + frame.get("to").getAsString() + " is not in the room", room.forbidAll);
                return;
            }
        }
        if (!maySend(user, toUser, room.forbidAll)) {
            refuse(from, CODE_FORBIDDEN, "the chat of this room is banned", true);
            return;
        }
        JsonObject message = new JsonObject();
        for (String key : new String[]{"content", "data", "reference", "at_user_list", "channel"}) {
            if (frame.has(key)) {
                message.add(key, frame.get(key));
            }
        }
        message.addProperty("id", "m" + (++lastMessageId));
        message.add("from", user);
        message.addProperty("time", System.currentTimeMillis());
        if (toUser != null) {
            message.addProperty("to", id(toUser));
            message.add("to_user", toUser);
        }
        room.messages.add(message);
        deliver(server, roomId, message, withType("message_receive", message));
    }

    private static JsonObject withType(String messageType, JsonObject body) {
        JsonObject frame = body.deepCopy();
        frame.addProperty("message_type", messageType);
        return frame;
    }

    /** To the room, or to the sender and receiver of a private message. */
    private static void deliver(LiveServer server, long roomId, JsonObject message, JsonObject frame) {
        if (message.has("to")) {
            server.sendTo(roomId, id(message.getAsJsonObject("from")), frame);
            if (!message.get("to").getAsString().equals(id(message.getAsJsonObject("from")))) {
                server.sendTo(roomId, message.get("to").getAsString(), frame);
            }
        } else {
            server.send(roomId, frame, null);
        }
    }

    private void forbidAll(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        if (!isAdmin(user)) {
            refuse(from, CODE_NOT_ALLOWED, "only teachers and assistants ban the chat", room(roomId).forbidAll);
            return;
        }
        room(roomId).forbidAll = frame.get("forbid").getAsBoolean();
        System.out.println("  server  room " + roomId + ": forbid_all_chat " + room(roomId).forbidAll + " by " + user.get("name").getAsString());
        JsonObject change = LiveServer.frame("forbid_all_chat_change", "type", new JsonPrimitive(0));
        change.addProperty("forbid", room(roomId).forbidAll);
        server.send(roomId, change, null);
    }

    private static JsonObject find(RoomChat room, String messageId) {
        for (JsonObject message : room.messages) {
            if (message.get("id").getAsString().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    private void revoke(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        RoomChat room = room(roomId);
        String messageId = frame.get("message_id").getAsString();
        JsonObject message = find(room, messageId);
        if (message == null || !(isAdmin(user) || id(user).equals(id(message.getAsJsonObject("from"))))) {
            refuse(from, CODE_NOT_ALLOWED, "message " + messageId + " cannot be taken back by this user", room.forbidAll);
            return;
        }
        room.messages.remove(message);
        deliver(server, roomId, message, LiveServer.frame("message_revoke", "message_id", new JsonPrimitive(messageId)));
        if (room.sticky.remove(messageId)) {
            server.send(roomId, LiveServer.frame("message_sticky_change", "sticky", sticky(room)), null);
        }
    }

    private static JsonArray sticky(RoomChat room) {
        JsonArray sticky = new JsonArray();
        for (String messageId : room.sticky) {
            sticky.add(find(room, messageId));
        }
        return sticky;
    }

    private void sticky(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        RoomChat room = room(roomId);
        String messageId = frame.get("message_id").getAsString();
        JsonObject message = find(room, messageId);
        if (!isAdmin(user) || message == null || message.has("to")) {
            refuse(from, CODE_NOT_ALLOWED, "message " + messageId + " cannot be made sticky by this user", room.forbidAll);
            return;
        }
        room.sticky.remove(messageId);
        if (frame.get("sticky").getAsBoolean()) {
            room.sticky.add(0, messageId);
        }
        server.send(roomId, LiveServer.frame("message_sticky_change", "sticky", sticky(room)), null);
    }

    private void pull(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        RoomChat room = room(roomId);
        String peer = frame.has("peer") && !frame.get("peer").isJsonNull() ? frame.get("peer").getAsString() : null;
        int page = frame.get("page").getAsInt();
        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject message : room.messages) {
            if (isVisibleTo(message, id(user)) && (peer == null || isBetween(message, id(user), peer))) {
                visible.add(message);
            }
        }
        int end = Math.max(0, visible.size() - page * PAGE);
        int start = Math.max(0, end - PAGE);
        JsonArray messages = new JsonArray();
        visible.subList(start, end).forEach(messages::add);
        JsonObject answer = LiveServer.frame("message_pull_res", "peer", peer == null ? null : new JsonPrimitive(peer));
        answer.addProperty("page", page);
        answer.addProperty("has_more", start > 0);
        answer.add("messages", messages);
        answer.addProperty("forbid_all", room.forbidAll);
        answer.add("sticky", sticky(room));
        reply(from, answer);
    }

    /** A private message between these two users. */
    private static boolean isBetween(JsonObject message, String userId, String peer) {
        if (!message.has("to")) {
            return false;
        }
        String fromId = id(message.getAsJsonObject("from"));
        String toId = message.get("to").getAsString();
        return (fromId.equals(userId) && toId.equals(peer)) || (fromId.equals(peer) && toId.equals(userId));
    }

    private void wall(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        RoomChat room = room(roomId);
        String messageId = frame.get("message_id").getAsString();
        JsonObject message = find(room, messageId);
        if (!isAdmin(user) || message == null || message.has("to")) {
            refuse(from, CODE_NOT_ALLOWED, "message " + messageId + " cannot go on the wall by this user", room.forbidAll);
            return;
        }
        message.addProperty("state", frame.get("state").getAsInt());
        server.send(roomId, withType("message_wall_change", message), null);
    }

    /** The wall state (0 or 1) the server keeps for a room message; -1 for no such message. */
    public static int wallStateOf(LiveServer server, long roomId, String messageId) {
        Chat chat = CHATS.get(server);
        synchronized (server) {
            JsonObject message = find(chat.room(roomId), messageId);
            return message == null ? -1 : message.has("state") ? message.get("state").getAsInt() : 0;
        }
    }
}
