package com.baijiayun.liveuibase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvitec.MainActivity;
import com.zenvitec.OpenedActivities;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import liveserver.LiveServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.robolectric.Robolectric;

/**
 * The app with the live plugin against the stand-in live server on room-hosts.json: enters
 * rooms as Dart would, follows the activities, and plays other participants on sockets of their
 * own.
 */
final class RoomRig {

    private static final String CHANNEL = "bjy_liveui_flutter";
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    final LiveServer server;
    final List<MethodCall> toDart = Collections.synchronizedList(new ArrayList<>());
    private final DartExecutor dart;
    private final OpenedActivities opened;
    private final List<Participant> participants = new ArrayList<>();

    RoomRig() throws Exception {
        this("/room-hosts.json");
    }

    /** The app and the server on this room file of the test resources. */
    RoomRig(String roomFile) throws Exception {
        server = LiveServer.start(new File(getClass().getResource(roomFile).toURI()).getPath());
        var main = Robolectric.buildActivity(MainActivity.class).setup();
        opened = new OpenedActivities(main);
        dart = main.get().getFlutterEngine().getDartExecutor();
        dart.dartReceiver = (channel, message, reply) -> toDart.add(CODEC.decodeMethodCall(message));
        call("initSDK", map("domain", server.getDomain()));
    }

    void stop() {
        participants.forEach(participant -> participant.socket.cancel());
        server.stop();
    }

    void call(String method, Map<String, Object> args) {
        dart.handleMessageFromDart(CHANNEL, CODEC.encodeMethodCall(new MethodCall(method, args)), reply -> { });
    }

    /** Enters a room by join code and waits until the host has entered it. */
    Activity enterByCode(String code, String template) throws Exception {
        call("startLiveByCodeWithLayoutTemplateAndCodeAndUserName",
                map("code", code, "userName", "Ann", "template", template, "config", new HashMap<>()));
        return awaitEntered();
    }

    /** Enters a room by sign as the user given (name, number, type) and waits until the host has entered it. */
    Activity enterBySign(long roomId, String template, String name, String number, int type) throws Exception {
        call("startLiveBySignWithLayoutTemplateAndRoomIDAndSignAndUserInfo", map("roomID", String.valueOf(roomId),
                "sign", "sign-" + roomId, "template", template, "userInfo", map("name", name, "number", number, "type", type)));
        return awaitEntered();
    }

    /** Starts a room host by explicit intent with a join code's enter model (its "code" extra). */
    Activity startByCode(Class<? extends Activity> host, String code, String userName) throws Exception {
        top().startActivity(new android.content.Intent(top(), host).putExtra("code",
                new com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel(code, userName)));
        return awaitEntered();
    }

    private Activity awaitEntered() throws Exception {
        await(() -> toDart.stream().anyMatch(call -> call.method.equals("onEnterRoomSuccess")));
        toDart.clear();
        return top();
    }

    /** Runs the main looper, opening and closing activities, until the condition holds (at most 10 s). */
    void await(BooleanSupplier condition) throws Exception {
        for (int round = 0; round < 1000 && !condition.getAsBoolean(); round++) {
            opened.follow();
            Thread.sleep(10);
        }
        opened.follow();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the condition did not come true");
        }
    }

    /**
     * Runs the main looper for about a second: for things that must not happen, and for a server's
     * answer that has no sign on screen to wait for.
     */
    void settle() throws Exception {
        for (int round = 0; round < 100; round++) {
            opened.follow();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    Activity top() {
        return opened.top();
    }

    /** Another participant: enters by sign over HTTP and logs in on a socket of its own. */
    Participant participant(long roomId, String name, String number, int type) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("number", number);
        user.addProperty("type", type);
        JsonObject enter = new JsonObject();
        enter.addProperty("room_id", roomId);
        enter.addProperty("sign", "sign-" + roomId);
        enter.add("user", user);
        OkHttpClient client = new OkHttpClient();
        try (Response response = client.newCall(new Request.Builder().url("http://" + server.getDomain() + "/room/enter")
                .post(RequestBody.create(enter.toString(), MediaType.get("application/json"))).build()).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            Participant participant = new Participant(client, data.get("token").getAsString(), data.getAsJsonObject("user"));
            participants.add(participant);
            participant.awaitFrame("login_res");
            return participant;
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    final class Participant {
        final JsonObject user;
        final List<JsonObject> frames = Collections.synchronizedList(new ArrayList<>());
        final WebSocket socket;

        Participant(OkHttpClient client, String token, JsonObject user) {
            this.user = user;
            socket = client.newWebSocket(new Request.Builder().url("ws://" + server.getDomain() + "/ws").build(),
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            frames.add(JsonParser.parseString(text).getAsJsonObject());
                        }
                    });
            JsonObject login = new JsonObject();
            login.addProperty("token", token);
            send("login_req", login);
        }

        void send(String messageType, JsonObject frame) {
            frame.addProperty("message_type", messageType);
            socket.send(frame.toString());
        }

        /** Waits (running the app's main looper) for a frame of this type and gives the latest. */
        JsonObject awaitFrame(String messageType) throws Exception {
            await(() -> latest(messageType) != null);
            return latest(messageType);
        }

        JsonObject latest(String messageType) {
            synchronized (frames) {
                for (int i = frames.size() - 1; i >= 0; i--) {
                    if (frames.get(i).get("message_type").getAsString().equals(messageType)) {
                        return frames.get(i);
                    }
                }
            }
            return null;
        }
    }
}
