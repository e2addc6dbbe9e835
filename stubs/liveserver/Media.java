package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The live server's media state of each room: who publishes audio and video, who presents, and
 * whose video the teacher mirrors.
 * <p>
 * media_publish {audio_on, video_on} records the sender's media (both off: they stop speaking) and
 * sends media_publish {media} to the room; speak_state_req answers speak_state_res {active_users,
 * presenter_id, presenter, horizontal_mirror, vertical_mirror}. A teacher who comes into a room without a
 * presenter presents (presenter_change {presenter_id, presenter}); a user who leaves stops
 * publishing and presenting. A teacher or assistant may close another user's speaking
 * (close_speak_req {user_id}: their media goes off and the room gets speak_close {user_id}) and set the mirror mode of one user or of all (mirror_mode_req
 * {to_all, user_id, horizon_mirror_mode, vertical_mirror_mode}, a mode left out stays); the room
 * gets mirror_mode with the mirrored users; a student's request gets the state back with a code.
 */
public class Media {

    public static final int CODE_NOT_ALLOWED = 10201;

    private static final class RoomMedia {
        final Map<String, JsonObject> media = new LinkedHashMap<>();
        String presenterId = "";
        JsonElement presenter = JsonNull.INSTANCE;
        final Set<String> horizontal = new LinkedHashSet<>();
        final Set<String> vertical = new LinkedHashSet<>();
        int allHorizon;
        int allVertical;
    }

    private final Map<Long, RoomMedia> rooms = new HashMap<>();
    private LiveServer server;

    public static Media register(LiveServer server) {
        Media media = new Media();
        media.server = server;
        server.on("media_publish", media::publish);
        server.on("speak_state_req", media::state);
        server.on("close_speak_req", media::closeSpeak);
        server.on("mirror_mode_req", media::mirrorMode);
        server.on("mix_template_req", media::mixTemplate);
        server.on("media_remote_control_req", media::remoteControl);
        server.onPresence(media::presence);
        return media;
    }

    private RoomMedia room(long roomId) {
        return rooms.computeIfAbsent(roomId, id -> new RoomMedia());
    }

    static boolean isAdmin(JsonObject user) {
        int type = user.get("type").getAsInt();
        return type == 1 || type == 2;
    }

    private void publish(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        record(server, roomId, user, frame.get("audio_on").getAsBoolean(), frame.get("video_on").getAsBoolean());
    }

    private void record(LiveServer server, long roomId, JsonObject user, boolean audioOn, boolean videoOn) {
        String userId = user.get("id").getAsString();
        JsonObject media = new JsonObject();
        media.add("user", user);
        media.addProperty("media_id", userId);
        media.addProperty("audio_on", audioOn);
        media.addProperty("video_on", videoOn);
        if (audioOn || videoOn) {
            room(roomId).media.put(userId, media);
        } else {
            room(roomId).media.remove(userId);
        }
        System.out.println("  server  room " + roomId + ": " + user.get("name").getAsString() + " audio "
                + (audioOn ? "on" : "off") + ", video " + (videoOn ? "on" : "off"));
        server.send(roomId, LiveServer.frame("media_publish", "media", media), null);
    }

    private void state(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        RoomMedia room = room(roomId);
        JsonObject answer = LiveServer.frame("speak_state_res", "active_users", activeUsers(roomId));
        answer.addProperty("presenter_id", room.presenterId);
        answer.add("presenter", room.presenter);
        addMirror(room, answer);
        from.sendFrame(answer);
    }

    private void closeSpeak(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        JsonObject target = room(roomId).media.get(frame.get("user_id").getAsString());
        if (isAdmin(user) && target != null) {
            record(server, roomId, target.getAsJsonObject("user"), false, false);
            server.send(roomId, LiveServer.frame("speak_close", "user_id", frame.get("user_id")), null);
        }
    }

    private void mirrorMode(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        RoomMedia room = room(roomId);
        boolean toAll = frame.get("to_all").getAsBoolean();
        JsonObject answer = LiveServer.frame("mirror_mode", "to_all", frame.get("to_all"));
        if (!isAdmin(user)) {
            answer.addProperty("code", CODE_NOT_ALLOWED);
            answer.addProperty("msg", "only a teacher or assistant sets the mirror mode");
            addMirror(room, answer);
            from.sendFrame(answer);
            return;
        }
        String userId = toAll ? "" : frame.get("user_id").getAsString();
        int horizon = mirror(frame, "horizon_mirror_mode", toAll ? room.allHorizon : room.horizontal.contains(userId) ? 1 : 0);
        int vertical = mirror(frame, "vertical_mirror_mode", toAll ? room.allVertical : room.vertical.contains(userId) ? 1 : 0);
        Iterable<String> users = toAll ? server.users(roomId) : java.util.Collections.singletonList(userId);
        for (String each : users) {
            set(room.horizontal, each, horizon == 1);
            set(room.vertical, each, vertical == 1);
        }
        if (toAll) {
            room.allHorizon = horizon;
            room.allVertical = vertical;
        }
        answer.addProperty("code", 0);
        answer.addProperty("user_id", userId);
        answer.addProperty("horizon_mirror_mode", horizon);
        answer.addProperty("vertical_mirror_mode", vertical);
        addMirror(room, answer);
        System.out.println("  server  room " + roomId + ": mirror " + (toAll ? "all" : userId) + " horizontal "
                + horizon + ", vertical " + vertical);
        server.send(roomId, answer, null);
    }

    private static int mirror(JsonObject frame, String key, int unchanged) {
        return frame.has(key) && !frame.get(key).isJsonNull() ? frame.get(key).getAsInt() : unchanged;
    }

    private static void set(Set<String> set, String userId, boolean in) {
        if (in) {
            set.add(userId);
        } else {
            set.remove(userId);
        }
    }

    private static void addMirror(RoomMedia room, JsonObject frame) {
        JsonArray horizontal = new JsonArray();
        room.horizontal.forEach(horizontal::add);
        JsonArray vertical = new JsonArray();
        room.vertical.forEach(vertical::add);
        frame.add("horizontal_mirror", horizontal);
        frame.add("vertical_mirror", vertical);
    }

    private void presence(LiveServer server, long roomId, JsonObject user, boolean in) {
        RoomMedia room = room(roomId);
        String userId = user.get("id").getAsString();
        if (in && room.presenterId.isEmpty() && user.get("type").getAsInt() == 1) {
            changePresenter(server, roomId, userId, user);
        } else if (!in) {
            if (room.media.containsKey(userId)) {
                record(server, roomId, user, false, false);
            }
            room.horizontal.remove(userId);
            room.vertical.remove(userId);
            if (room.presenterId.equals(userId)) {
                changePresenter(server, roomId, "", JsonNull.INSTANCE);
            }
        }
    }

    private void changePresenter(LiveServer server, long roomId, String presenterId, JsonElement presenter) {
        room(roomId).presenterId = presenterId;
        room(roomId).presenter = presenter;
        JsonObject frame = LiveServer.frame("presenter_change", "presenter", presenter);
        frame.addProperty("presenter_id", presenterId);
        System.out.println("  server  room " + roomId + ": presenter " + (presenterId.isEmpty() ? "none" : presenterId));
        server.send(roomId, frame, null);
    }

    /** The media of the users who publish in a room, in the order they started. */
    public JsonArray activeUsers(long roomId) {
        synchronized (server) {
            JsonArray list = new JsonArray();
            room(roomId).media.values().forEach(list::add);
            return list;
        }
    }

    /** The id of the room's presenter; empty when there is none. */
    public String presenter(long roomId) {
        synchronized (server) {
            return room(roomId).presenterId;
        }
    }

    /** The ids of the users whose video is mirrored horizontally. */
    public Set<String> horizontalMirror(long roomId) {
        synchronized (server) {
            return new LinkedHashSet<>(room(roomId).horizontal);
        }
    }

    private final Map<Long, String> mixTemplates = new HashMap<>();

    /**
     * mix_template_req {presenter_id, user_id, user, template}: the presenter sets the layout the
     * room mixes its speakers in; the room gets mix_template {template}. Others are not heard.
     */
    private void mixTemplate(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        if (!room(roomId).presenterId.equals(user.get("id").getAsString()) || !frame.has("template") || frame.get("template").isJsonNull()) {
            return;
        }
        mixTemplates.put(roomId, frame.get("template").getAsString());
        server.send(roomId, LiveServer.frame("mix_template", "template", frame.get("template")), null);
    }

    /** The layout the room mixes its speakers in; null before the presenter set one. */
    public String mixTemplate(long roomId) {
        synchronized (server) {
            return mixTemplates.get(roomId);
        }
    }

    /**
     * media_remote_control_req {user_id, audio_on, video_on}: a teacher or assistant turns a user's
     * microphone and camera on or off; that user gets media_remote_control {user, audio_on,
     * video_on, sender_id} and publishes accordingly. Others' requests, or one for a user not in the
     * room, are not heard.
     */
    private void remoteControl(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        String userId = frame.get("user_id").getAsString();
        JsonObject target = server.user(roomId, userId);
        if (!isAdmin(user) || target == null) {
            return;
        }
        JsonObject control = LiveServer.frame("media_remote_control", "user", target);
        control.add("audio_on", frame.get("audio_on"));
        control.add("video_on", frame.get("video_on"));
        control.add("sender_id", user.get("id"));
        System.out.println("  server  room " + roomId + ": " + target.get("name").getAsString() + " told audio "
                + frame.get("audio_on") + ", video " + frame.get("video_on"));
        server.sendTo(roomId, userId, control);
    }
}
