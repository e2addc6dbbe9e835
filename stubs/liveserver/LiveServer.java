package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Stand-in for the live-class server that the client core reaches through LiveSDK's domain
 * (initSDK's "domain", host:port): a small in-process HTTP and WebSocket server on loopback that
 * keeps the rooms of a JSON file and who is in each.
 * <p>
 * Room file: {"rooms": [{"room_id", "title", "template", "room_type" (LPConstants.LPRoomType's
 * wire value), "sign", "codes": {join code: user type}, ...}]}; the enter answer's room is the
 * room without its sign and codes.
 * <p>
 * HTTP {@code POST /room/enter} with {"code", "user_name", "user_avatar", "user_type"} or
 * {"room_id", "sign", "user"} answers {code, msg, data: {room, user, token}}. The WebSocket at
 * {@code /ws} takes frames keyed by message_type: login_req {token} -> login_res {code, msg,
 * user_list} and user_in {user} to the room's other sockets; logout_req -> logout_res and user_out
 * {user} to the others; other frames of a logged-in user go to the {@link Handler} registered with
 * {@link #on}. {@link #join}, {@link #leave} and {@link #send} act as another participant.
 */
public class LiveServer extends NanoWSD {

    public static final int CODE_UNKNOWN_JOIN_CODE = 10001;
    public static final int CODE_UNKNOWN_ROOM = 10002;
    public static final int CODE_BAD_SIGN = 10003;
    public static final int CODE_UNKNOWN_TOKEN = 10004;

    static final class Room {
        final JsonObject info = new JsonObject();
        final String sign;
        final JsonObject codes;
        /** Who is in the room by user id, in the order they came; a null socket is a participant the server plays. */
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        final Map<String, Socket> sockets = new HashMap<>();

        Room(JsonObject room) {
            for (String key : room.keySet()) {
                if (!key.equals("sign") && !key.equals("codes")) {
                    info.add(key, room.get(key));
                }
            }
            sign = room.has("sign") ? room.get("sign").getAsString() : null;
            codes = room.has("codes") ? room.getAsJsonObject("codes") : new JsonObject();
        }
    }

    /** The room and user that an enter answer gave a token for. */
    private static final class Ticket {
        final Room room;
        final JsonObject user;

        Ticket(Room room, JsonObject user) {
            this.room = room;
            this.user = user;
        }
    }

    /** What the server does with a frame of one message_type from a user who is in a room. */
    public interface Handler {
        void handle(LiveServer server, long roomId, JsonObject user, JsonObject frame, Socket from);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    /** What a feature does when a user comes into a room (in) or leaves it. */
    public interface Presence {
        void changed(LiveServer server, long roomId, JsonObject user, boolean in);
    }

    private final List<Presence> presences = new ArrayList<>();
    /** Who publishes what, who presents, whose video is mirrored. */
    public final Media media = Media.register(this);
    /** The rooms' control flags. */
    public final RoomControl roomControl = RoomControl.register(this);
    /** The raised hands of each room. */
    public final HandsUp handsUp = HandsUp.register(this);
    /** Whether each room is being recorded. */
    public final CloudRecord cloudRecord = CloudRecord.register(this);
    /** The courseware's page and the shapes drawn on each page of each room. */
    public final PPTShapes pptShapes = PPTShapes.register(this);
    /** What the server answers, as JSON, to a GET of one path with its query parameters. */
    public interface HttpHandler {
        JsonObject answer(LiveServer server, Map<String, String> query);
    }

    private final Map<String, HttpHandler> getHandlers = new HashMap<>();
    /** The product link clicks that the room's users reported. */
    public final ProductLinkClicks productLinkClicks = new ProductLinkClicks();
    /** Live selling: products, coupons, likes and watch-time rewards. */
    public final LiveShow liveShow;
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Ticket> tickets = new HashMap<>();
    private int lastUserId;

    public LiveServer(String roomFile) throws IOException {
        super("127.0.0.1", 0);
        Chat.register(this);
        JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(roomFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement room : file.getAsJsonArray("rooms")) {
            rooms.put(room.getAsJsonObject().get("room_id").getAsLong(), new Room(room.getAsJsonObject()));
        }
        Announcement.register(this);
        GraphicLive.register(this);
        RoomClass.register(this);
        KickOut.register(this);
        RollCall.register(this);
        Pk.register(this);
        WebPage.register(this);
        BranchHalls.register(this);
        Question.register(this);
        Lottery.register(this);
        Courseware.register(this);
        on("product_link_click", productLinkClicks);
        liveShow = LiveShow.register(this);
        Attention.register(this);
    }

    /** Starts the server on a free loopback port; its address for initSDK is {@link #getDomain()}. */
    public static LiveServer start(String roomFile) throws IOException {
        LiveServer server = new LiveServer(roomFile);
        server.start(0, true);
        return server;
    }

    public String getDomain() {
        return "127.0.0.1:" + getListeningPort();
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        HttpHandler get = session.getMethod() == Method.GET ? getHandlers.get(session.getUri()) : null;
        if (get != null) {
            synchronized (this) {
                return newFixedLengthResponse(Response.Status.OK, "application/json", get.answer(this, session.getParms()).toString());
            }
        }
        if (session.getMethod() != Method.POST || !"/room/enter".equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such path");
        }
        try {
            Map<String, String> body = new HashMap<>();
            session.parseBody(body);
            JsonObject answer = enter(JsonParser.parseString(body.get("postData")).getAsJsonObject());
            return newFixedLengthResponse(Response.Status.OK, "application/json", answer.toString());
        } catch (IOException | ResponseException | RuntimeException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
    }

    private synchronized JsonObject enter(JsonObject request) {
        Room room = null;
        JsonObject user;
        if (request.has("code")) {
            String code = request.get("code").getAsString();
            for (Room each : rooms.values()) {
                if (each.codes.has(code)) {
                    room = each;
                }
            }
            if (room == null) {
                return answer(CODE_UNKNOWN_JOIN_CODE, "join code " + code + " is unknown", null);
            }
            user = new JsonObject();
            user.add("name", request.get("user_name"));
            user.add("avatar", request.get("user_avatar"));
            user.add("type", room.codes.get(code));
        } else {
            long roomId = request.get("room_id").getAsLong();
            room = rooms.get(roomId);
            if (room == null) {
                return answer(CODE_UNKNOWN_ROOM, "room " + roomId + " does not exist", null);
            }
            if (!request.get("sign").getAsString().equals(room.sign)) {
                return answer(CODE_BAD_SIGN, "sign does not match room " + roomId, null);
            }
            user = request.getAsJsonObject("user").deepCopy();
        }
        String userId = String.valueOf(++lastUserId);
        user.addProperty("id", userId);
        if (!user.has("number") || user.get("number").isJsonNull()) {
            user.addProperty("number", userId);
        }
        String token = UUID.randomUUID().toString();
        tickets.put(token, new Ticket(room, user));
        JsonObject data = new JsonObject();
        data.add("room", room.info);
        data.add("user", user);
        data.addProperty("token", token);
        return answer(0, "", data);
    }

    private static JsonObject answer(int code, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        answer.add("data", data);
        return answer;
    }

    /** Frames of this message_type from a logged-in user go to the handler. */
    public void on(String messageType, Handler handler) {
        handlers.put(messageType, handler);
    }

    /** The feature is told of each user who comes into a room or leaves it. */
    public void onPresence(Presence presence) {
        presences.add(presence);
    }

    private void presenceChanged(long roomId, JsonObject user, boolean in) {
        for (Presence presence : presences) {
            presence.changed(this, roomId, user, in);
        }
    }

    /** GETs of this path go to the handler. */
    public void onGet(String path, HttpHandler handler) {
        getHandlers.put(path, handler);
    }

    /** The room that an enter answer gave this token for, or null for an unknown token. */
    public synchronized Long roomOfToken(String token) {
        Ticket ticket = token == null ? null : tickets.get(token);
        return ticket == null ? null : ticket.room.info.get("room_id").getAsLong();
    }

    synchronized Room room(long roomId) {
        return rooms.get(roomId);
    }

    /** The room as the room file gives it, without its sign and join codes. */
    public synchronized JsonObject roomInfo(long roomId) {
        return rooms.get(roomId).info;
    }

    /** The ids of the users in a room, in the order they came. */
    public synchronized List<String> users(long roomId) {
        return new ArrayList<>(rooms.get(roomId).users.keySet());
    }

    /** The user with this id in a room, or null. */
    public synchronized JsonObject user(long roomId, String userId) {
        return rooms.get(roomId).users.get(userId);
    }

    /** Sends a frame to the socket of one user of a room, if they have one. */
    public synchronized void sendTo(long roomId, String userId, JsonObject frame) {
        Socket socket = rooms.get(roomId).sockets.get(userId);
        if (socket != null) {
            socket.sendFrame(frame);
        }
    }

    /**
     * A user of a room, usually a participant that the server plays, sends a frame: it goes to the
     * handler of its message_type as if it came from that user's socket.
     */
    public synchronized void act(long roomId, String userId, JsonObject frame) {
        Room room = rooms.get(roomId);
        handlers.get(frame.get("message_type").getAsString()).handle(this, roomId, room.users.get(userId), frame, room.sockets.get(userId));
    }

    /** A participant that the server plays comes into the room; the room's sockets are told. */
    public synchronized void join(long roomId, JsonObject user) {
        Room room = rooms.get(roomId);
        user.addProperty("id", String.valueOf(++lastUserId));
        room.users.put(user.get("id").getAsString(), user);
        send(roomId, frame("user_in", "user", user), null);
        presenceChanged(roomId, user, true);
    }

    /** A user leaves the room; the room's sockets are told. */
    public synchronized void leave(long roomId, String userId) {
        Room room = rooms.get(roomId);
        JsonObject user = room.users.remove(userId);
        room.sockets.remove(userId);
        if (user != null) {
            send(roomId, frame("user_out", "user", user), null);
            presenceChanged(roomId, user, false);
        }
    }

    /** Closes a user's room connection from the server's side; the user leaves the room. */
    public synchronized void drop(long roomId, String userId) {
        Socket socket = rooms.get(roomId).sockets.get(userId);
        if (socket != null) {
            try {
                // The user leaves once the client answers the close (onClose).
                socket.close(WebSocketFrame.CloseCode.GoingAway, "dropped", false);
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends a frame to every socket of a room but the one given (null: to all). */
    public synchronized void send(long roomId, JsonObject frame, Socket except) {
        for (Socket socket : new ArrayList<>(rooms.get(roomId).sockets.values())) {
            if (socket != except) {
                socket.sendFrame(frame);
            }
        }
    }

    public static JsonObject frame(String messageType, String key, JsonElement value) {
        JsonObject frame = new JsonObject();
        frame.addProperty("message_type", messageType);
        if (key != null) {
            frame.add(key, value);
        }
        return frame;
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new Socket(handshake);
    }

    /** One client's room connection. */
    public final class Socket extends WebSocket {
        private Ticket ticket;

        Socket(IHTTPSession handshake) {
            super(handshake);
        }

        public void sendFrame(JsonObject frame) {
            try {
                send(frame.toString());
            } catch (IOException closed) {
                leaveRoom();
            }
        }

        @Override
        protected void onMessage(WebSocketFrame message) {
            JsonObject frame = JsonParser.parseString(message.getTextPayload()).getAsJsonObject();
            String type = frame.get("message_type").getAsString();
            Handler handler = handlers.get(type);
            if (handler != null && ticket != null) {
                synchronized (LiveServer.this) {
                    handler.handle(LiveServer.this, ticket.room.info.get("room_id").getAsLong(), ticket.user, frame, this);
                }
            } else if ("login_req".equals(type)) {
                login(frame.get("token").getAsString());
            } else if ("logout_req".equals(type)) {
                leaveRoom();
                sendFrame(answerFrame("logout_res", 0, ""));
                try {
                    close(WebSocketFrame.CloseCode.NormalClosure, "logout", false);
                } catch (IOException ignored) {
                }
            }
        }

        private void login(String token) {
            synchronized (LiveServer.this) {
                ticket = tickets.get(token);
                if (ticket == null) {
                    sendFrame(answerFrame("login_res", CODE_UNKNOWN_TOKEN, "token " + token + " is unknown"));
                    return;
                }
                Room room = ticket.room;
                String userId = ticket.user.get("id").getAsString();
                LoginConflict.kickEarlierLogin(LiveServer.this, room, ticket.user);
                room.users.put(userId, ticket.user);
                room.sockets.put(userId, this);
                JsonObject answer = answerFrame("login_res", 0, "");
                JsonArray userList = new JsonArray();
                room.users.values().forEach(userList::add);
                answer.add("user_list", userList);
                sendFrame(answer);
                LiveServer.this.send(room.info.get("room_id").getAsLong(), frame("user_in", "user", ticket.user), this);
                presenceChanged(room.info.get("room_id").getAsLong(), ticket.user, true);
            }
        }

        private void leaveRoom() {
            synchronized (LiveServer.this) {
                if (ticket != null && ticket.room.sockets.get(ticket.user.get("id").getAsString()) == this) {
                    leave(ticket.room.info.get("room_id").getAsLong(), ticket.user.get("id").getAsString());
                }
            }
        }

        private JsonObject answerFrame(String messageType, int code, String message) {
            JsonObject frame = frame(messageType, "code", new JsonPrimitive(code));
            frame.addProperty("msg", message);
            return frame;
        }

        @Override
        protected void onOpen() {
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            leaveRoom();
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            leaveRoom();
        }
    }

    /** Live-show rewards: reward accounts, recharge orders and rewards taken. */
    public final LiveReward liveReward = LiveReward.register(this);
    /** Invitations to speak. */
    public final SpeakInvite speakInvite = SpeakInvite.register(this);
    /** The reports of chat messages. */
    public final Report report = Report.register(this);
}
