package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in server part for the two-person PK vote. A teacher's or an assistant's pk_start_req
 * {user_numbers: [two numbers of users in the room], duration} starts a PK (status 0, the
 * contestants shown); pk_vote_start_req opens the voting (status 1, begin_time in seconds), which
 * ends when the duration has run out (status 2, the final counts). Each state goes to every user as
 * pk_status {status, user_list: [{id, name, avatar, number, vote_count}], begin_time, duration,
 * vote_user_number: whom that user voted for}. While voting, a pk_vote_req {user_number} from
 * anyone but a contestant counts one vote for that contestant (a later vote moves it), and
 * pk_vote_change {user_list} goes to the room. A second lasts the room file's "second_ms".
 */
public final class Pk {

    private static final Map<LiveServer, Pk> OF_SERVER = new WeakHashMap<>();

    private static final class State {
        int status;
        long beginTime;
        int duration;
        final JsonArray users = new JsonArray();
        /** The contestant each voter chose: voter's user id -> contestant's number. */
        final Map<String, String> votes = new LinkedHashMap<>();
    }

    private final Map<Long, State> states = new HashMap<>();

    private Pk() {
    }

    public static void register(LiveServer server) {
        Pk pk = new Pk();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, pk);
        }
        server.on("pk_start_req", (s, roomId, user, frame, from) -> {
            State old = pk.states.get(roomId);
            if (!Announcement.isTeacherOrAssistant(user) || (old != null && old.status != 2)) {
                return;
            }
            State state = new State();
            state.duration = frame.get("duration").getAsInt();
            for (JsonElement number : frame.getAsJsonArray("user_numbers")) {
                for (String userId : s.users(roomId)) {
                    JsonObject contestant = s.user(roomId, userId);
                    if (contestant.get("number").getAsString().equals(number.getAsString())) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", userId);
                        item.add("name", contestant.get("name"));
                        item.add("avatar", contestant.has("avatar") ? contestant.get("avatar") : new JsonPrimitive(""));
                        item.add("number", contestant.get("number"));
                        state.users.add(item);
                        break;
                    }
                }
            }
            if (state.users.size() != 2) {
                return;
            }
            pk.states.put(roomId, state);
            pk.sendStatus(s, roomId, state);
        });
        server.on("pk_vote_start_req", (s, roomId, user, frame, from) -> {
            State state = pk.states.get(roomId);
            if (!Announcement.isTeacherOrAssistant(user) || state == null || state.status != 0) {
                return;
            }
            state.status = 1;
            state.beginTime = System.currentTimeMillis() / 1000;
            pk.sendStatus(s, roomId, state);
            RollCall.CLOCK.schedule(() -> {
                synchronized (s) {
                    state.status = 2;
                    pk.sendStatus(s, roomId, state);
                }
            }, state.duration * RollCall.secondMs(s, roomId), TimeUnit.MILLISECONDS);
        });
        server.on("pk_vote_req", (s, roomId, user, frame, from) -> {
            State state = pk.states.get(roomId);
            String number = frame.get("user_number").getAsString();
            if (state == null || state.status != 1 || !isContestant(state, number)
                    || isContestant(state, user.get("number").getAsString())) {
                return;
            }
            state.votes.put(user.get("id").getAsString(), number);
            s.send(roomId, LiveServer.frame("pk_vote_change", "user_list", counted(state)), null);
        });
    }

    /** The contestants of a room's last PK with their counts, and its status; null before one. */
    public static JsonObject of(LiveServer server, long roomId) {
        Pk pk;
        synchronized (OF_SERVER) {
            pk = OF_SERVER.get(server);
        }
        synchronized (server) {
            State state = pk.states.get(roomId);
            if (state == null) {
                return null;
            }
            JsonObject result = LiveServer.frame("pk", "user_list", counted(state));
            result.addProperty("status", state.status);
            return result;
        }
    }

    private void sendStatus(LiveServer server, long roomId, State state) {
        for (String userId : server.users(roomId)) {
            JsonObject frame = LiveServer.frame("pk_status", "user_list", counted(state));
            frame.addProperty("status", state.status);
            frame.addProperty("begin_time", state.beginTime);
            frame.addProperty("duration", state.duration);
            frame.addProperty("vote_user_number", state.votes.get(userId));
            server.sendTo(roomId, userId, frame);
        }
    }

    private static boolean isContestant(State state, String number) {
        for (JsonElement item : state.users) {
            if (item.getAsJsonObject().get("number").getAsString().equals(number)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray counted(State state) {
        JsonArray users = state.users.deepCopy();
        for (JsonElement item : users) {
            String number = item.getAsJsonObject().get("number").getAsString();
            item.getAsJsonObject().addProperty("vote_count", state.votes.values().stream().filter(number::equals).count());
        }
        return users;
    }
}
