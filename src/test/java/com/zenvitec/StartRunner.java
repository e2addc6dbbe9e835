package com.zenvitec;


import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonParser;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import liveserver.LiveServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts MainActivity, then plays the JSON file named by -Dmessages as
 * the Dart side would. A step is {"channel", "message"} for a message channel or {"channel",
 * "method", "args"} for a method channel ({"$type": N, "value": V} stands for a value of a
 * plugin's own codec type N), or one of the steps that {@link #play(JSONObject, DartExecutor)}
 * lists. It prints each reply and each message that a plugin sends to Dart, and saves a
 * PNG of the screen (the top activity and the windows over it) after each step in target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A common phone's screen (README), not Robolectric's smaller default.
@Config(qualifiers = "w411dp-h891dp", shadows = ScreenCaptureDevice.ShadowMediaProjection.class)
public class StartRunner {

    /** The Dart side's view of the standard codec: a plugin's own types are kept as {"$type", "value"}. */
    static final class DartSideCodec extends StandardMessageCodec {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof Map && ((Map<?, ?>) value).containsKey("$type")) {
                stream.write(((Number) ((Map<?, ?>) value).get("$type")).intValue());
                super.writeValue(stream, ((Map<?, ?>) value).get("value"));
            } else {
                super.writeValue(stream, value);
            }
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if ((type & 0xff) < 128) {
                return super.readValueOfType(type, buffer);
            }
            Map<String, Object> custom = new LinkedHashMap<>();
            custom.put("$type", type & 0xff);
            custom.put("value", readValue(buffer));
            return custom;
        }
    }

    private final DartSideCodec codec = new DartSideCodec();
    private final StandardMethodCodec methodCodec = new StandardMethodCodec(codec);

    @Test
    public void play() throws Exception {
        messages = new File(System.getProperty("messages"));
        JSONArray steps = new JSONArray(new String(Files.readAllBytes(messages.toPath()), StandardCharsets.UTF_8));
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        device();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened = new OpenedActivities(main);
        DartExecutor dart = main.get().getFlutterEngine().getDartExecutor();
        dart.dartReceiver = (channel, message, reply) -> {
            System.out.println("to Dart   " + channel + " " + show(decode(channel, message)));
            reply.reply(null);
        };
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = new JSONObject(steps.getJSONObject(i).toString()
                    .replace("$liveServer", liveServer == null ? "" : liveServer.getDomain())
                    .replace("$videoServer", videoServer == null ? "" : videoServer.getDomain()));
            // What the step causes at once (replies, calls to Dart) prints after the step's line.
            java.io.PrintStream console = System.out;
            ByteArrayOutputStream caused = new ByteArrayOutputStream();
            System.setOut(new java.io.PrintStream(caused, true, "UTF-8"));
            String played;
            try {
                played = play(step, dart);
            } finally {
                System.setOut(console);
            }
            System.out.println("step " + (i + 1) + "    " + played);
            System.out.print(caused.toString("UTF-8"));
            settle();
            Activity top = opened.top();
            boolean keepOn = (top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
            File png = new File(out, "step-" + (i + 1) + ".png");
            screenshot(top, png);
            System.out.println("  screen  " + top.getClass().getSimpleName() + ", keep-screen-on " + keepOn + ", " + png);
        }
        if (liveServer != null) {
            liveServer.stop();
        }
        if (videoServer != null) {
            videoServer.stop();
        }
    }

    /**
     * The device: a back camera (0) and a front camera (1), Robolectric's, and the user grants the
     * camera and the location when asked.
     */
    private static void device() {
        for (int id = 0; id < 2; id++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = id;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info);
        }
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The user lets the system file manager pick files (pickFile).
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // The microphone, which the rooms' RTC engine records from.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    private OpenedActivities opened;
    private LiveServer liveServer;
    private videoserver.VideoServer videoServer;
    private File messages;

    /**
     * Plays one step: a channel message or method call, {"liveServer": room file} (starts the
     * stand-in live server on a room file beside the steps; "$liveServer" in later steps is its host:port), {"click": view id name},
     * {"text": view id name, "value": text}, {"router": action} (sets the top host's router action, as
     * its menus do; with "value" it sets that value, and with "value": [first, second] that pair), {"back": true}, or {"server": "join"|"leave"|"send",
     * "room": id, "user"|"userId"|"frame": ...} (the server acts as another participant), or {"server":
     * "act", "room", "userId", "frame"} (a user of the room sends the frame as from their socket), or
     * {"server": "chat", "room"} (prints the room's chat as the server keeps it), {"server": "users",
     * "room"} (prints who is in the room), {"server": "class", "room"} (prints whether its class started),
     * {"camera": true} (prints the camera that the camera view on screen shows), {"server": "toolbox", "room"} (prints the
     * room's last roll call, PK, shared web page, questions and lottery as the server keeps them), {"server": "liveShow", "room"} (prints the
     * room's live selling: products, coupons left and claimed, likes), {"server": "drop", "room", "userId"} (breaks that user's
     * socket from the server's side), {"tab": view id name of a TabLayout, "position": n} (selects its
     * n-th tab, as a tap on it does), {"castReceivers": file} (lists the cast receivers of a file beside
     * the steps on the network), {"cast": "receivers"} (prints what each receiver was sent, and the
     * latest toast), {"row": view id name of a RecyclerView, "position": n} (taps its n-th row),
     * {"videoServer": file} (starts the stand-in video server beside the steps; "$videoServer" in later
     * steps is its host:port), {"wait": seconds} (lets the app's clock run), {"platformView": view type,
     * "id", "params"} (creates a platform view as the engine does), {"clickText": text} (a tap on the
     * view showing that text, or on its nearest clickable parent), {"pickFile": file beside the steps}
     * (the user picks that file in the system file manager or album the app opened), {"clickRow": text, "view":
     * view id name} (a tap on that view of the list row showing the text), {"server": "courseware",
     * "room"} (prints the room's documents and homework as the server keeps them).
     * {"startActivity": class, "extras": {...}}
     * (starts that screen as the app's code does), {"comments": video id} (prints the video's comments
     * as the video server keeps them). click, text, row and tab
     * find the shown view in the top window (a dialog, bottom sheet or pop-up), then in the activity; of
     * several, the one on the screen drawn on top. clickText and clickRow take the top window that shows their text,
     * and its text by the same rule; click, clickText and clickRow don't tap a disabled view (" (disabled)").
     * {"draw": view id name} drags a finger across the view, from a tenth of its size to nine tenths;
     * {"popupText": text} taps the view showing that text in the popup window shown last (a tool's
     * menu); {"server": "ppt", "room"} prints the room's courseware as the server keeps it.
     * {"start": activity class name, "code": join code, "userName": name} starts that activity by
     * explicit intent with the join code's enter model as its "code" extra (a room host that nothing
     * in the app starts, as the live-show room). {"routerSet": property, "value": v} sets a plain
     * property of the top host's router (the live-show reward account rewardPhone and rewardToken,
     * as the phone-bind page, not in the project, would); {"server": "liveReward"} prints the reward
     * accounts' orders and the rewards taken, {"server": "speakInvite", "room"} who is invited to
     * speak. {"answer": "grant"|"refuse"} answers
     * the oldest request to a screen outside the app (the screen capture's prompt grants with the
     * capture device's projection); {"screenshots": true} prints the pictures saved in the app's
     * screenshot folder, the latest toast and the broadcasts sent since the last such step.
     */
    private String play(JSONObject step, DartExecutor dart) throws Exception {
        Activity top = opened.top();
        if (step.has("videoServer")) {
            videoServer = videoserver.VideoServer.start(new File(messages.getParentFile(), step.getString("videoServer")).getPath());
            MediaDevice.install(videoServer);
            return "video server at " + videoServer.getDomain();
        }
        if (step.has("startActivity")) {
            // As the app's own code starts a screen that no channel call opens: an intent with extras
            // (a number as an int, {"$long": n} as a long).
            android.content.Intent intent = new android.content.Intent(top, Class.forName(step.getString("startActivity")));
            JSONObject extras = step.optJSONObject("extras");
            for (java.util.Iterator<String> keys = extras == null ? java.util.Collections.emptyIterator() : extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = extras.get(key);
                if (value instanceof JSONObject) {
                    intent.putExtra(key, ((JSONObject) value).getLong("$long"));
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else {
                    intent.putExtra(key, String.valueOf(value));
                }
            }
            top.startActivity(intent);
            opened.follow();
            return "started " + step.getString("startActivity");
        }
        if (step.has("comments")) {
            return "comments of video " + step.getString("comments") + " on the server: " + videoServer.comments(step.getString("comments"));
        }
        if (step.has("wait")) {
            // Lets this many seconds of the app's clock pass (players play, timers fire), a tenth at a time.
            for (int tenth = 0; tenth < step.getDouble("wait") * 10; tenth++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                opened.follow();
                Thread.sleep(5);
            }
            return "waited " + step.getDouble("wait") + " s";
        }
        if (step.has("rtcCallbacks")) {
            // {"rtcCallbacks": true}: from now on the SDK's callbacks of the device's RTC engine (the room's) are printed.
            RtcCallbacks.listen(top.getApplicationContext());
            return "rtc callbacks";
        }
        if (step.has("platformView")) {
            // As the engine does when a Flutter widget embeds a platform view: the view type's
            // factory decodes the creation params with its codec and makes the view, which the
            // Flutter activity then shows.
            io.flutter.embedding.engine.FlutterEngine engine = ((io.flutter.embedding.android.FlutterActivity) top).getFlutterEngine();
            io.flutter.plugin.platform.PlatformViewFactory factory = engine.viewFactories.get(step.getString("platformView"));
            if (factory == null) {
                return "no platform view factory for " + step.getString("platformView");
            }
            Object params = toJava(step.opt("params"));
            Object args = factory.getCreateArgsCodec().decodeMessage(factory.getCreateArgsCodec().encodeMessage(params));
            io.flutter.plugin.platform.PlatformView view = factory.create(top, step.getInt("id"), args);
            top.addContentView(view.getView(), new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            return "platform view " + step.getString("platformView") + " " + step.getInt("id");
        }
        if (step.has("playbackRoom")) {
            // {"playbackRoom": true}: the playback room's slide, chat, key frame and outline entry shown.
            android.widget.ListView chat = (android.widget.ListView) view(top, "pb_chat_list");
            Object slide = ((android.view.ViewGroup) view(top, "fl_pb_container_big")).getChildAt(0).getTag();
            StringBuilder out = new StringBuilder("slide " + slide + "; chat " + chat.getCount() + " messages");
            for (String list : new String[]{"keyframe_recycler", "recycler_view"}) {
                out.append("; ").append(list).append(':');
                androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) view(top, list);
                for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                    out.append(" [").append(texts(rows.getChildAt(i))).append(']');
                }
            }
            return out.toString();
        }
        if (step.has("rowOf")) {
            // {"rowOf": view id name of a RecyclerView, "position": n}: scrolls to its n-th row and taps it.
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view(top, step.getString("rowOf"));
            list.scrollToPosition(step.getInt("position"));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(step.getInt("position"));
            row.performClick();
            return "tap row " + step.getInt("position") + " of " + step.getString("rowOf") + ": " + texts(row);
        }
        if (step.has("routerSet")) {
            Object router = top.getClass().getMethod("getRouterViewModel").invoke(top);
            String property = step.getString("routerSet");
            router.getClass().getMethod("set" + Character.toUpperCase(property.charAt(0)) + property.substring(1), String.class)
                    .invoke(router, step.getString("value"));
            return "router " + property + " = " + step.getString("value");
        }
        if (step.has("answer")) {
            // The user answers the screen outside the app that it asked a result of; a granted screen
            // capture carries the capture device's projection.
            boolean grant = step.getString("answer").equals("grant");
            android.content.Intent capture = ((android.media.projection.MediaProjectionManager) top.getSystemService(
                    android.content.Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
            android.content.Intent asked = opened.answer(request -> true, grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    request -> !grant ? null : request.filterEquals(capture) ? ScreenCaptureDevice.grant() : new android.content.Intent());
            return asked == null ? "answer: nothing asked" : "answer " + step.getString("answer") + " to " + asked;
        }
        if (step.has("screenshots")) {
            File[] saved = top.getExternalFilesDir("screenshot").listFiles();
            StringBuilder out = new StringBuilder("screenshots saved:");
            for (File file : saved == null ? new File[0] : saved) {
                android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                android.graphics.BitmapFactory.decodeFile(file.getPath(), size);
                out.append(' ').append(file.getName()).append(' ').append(size.outWidth).append('x').append(size.outHeight);
                Files.copy(file.toPath(), new File(System.getProperty("start.out", "target/start"), "screenshot-" + file.getName()).toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            out.append("; latest toast ").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append("; broadcasts");
            for (android.content.Intent broadcast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                out.append(' ').append(broadcast.getAction());
            }
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearBroadcastIntents();
            return out.toString();
        }
        if (step.has("start")) {
            top.startActivity(new android.content.Intent(top, Class.forName(step.getString("start"))).putExtra("code",
                    new com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel(step.getString("code"), step.getString("userName"))));
            return "start " + step.getString("start");
        }
        if (step.has("liveServer")) {
            liveServer = LiveServer.start(new File(messages.getParentFile(), step.getString("liveServer")).getPath());
            return "live server at " + liveServer.getDomain();
        } else if (step.has("click")) {
            View clicked = view(top, step.getString("click"));
            if (!clicked.isEnabled()) {
                // A tap on a disabled view does nothing.
                return "click " + step.getString("click") + " (disabled)";
            }
            clicked.performClick();
            return "click " + step.getString("click");
        } else if (step.has("clickText")) {
            // A tap on the text shown (a list row or card with no id of its own): the text's view or its
            // nearest clickable parent, in the top window that shows it.
            View shown = withTextOnTop(top, step.getString("clickText"));
            while (!shown.isClickable() && shown.getParent() instanceof View) {
                shown = (View) shown.getParent();
            }
            if (!shown.isEnabled()) {
                return "click text " + step.getString("clickText") + " (disabled)";
            }
            shown.performClick();
            return "click text " + step.getString("clickText");
        } else if (step.has("tab")) {
            ((com.google.android.material.tabs.TabLayout) view(top, step.getString("tab"))).getTabAt(step.getInt("position")).select();
            return "tab " + step.getString("tab") + " " + step.getInt("position");
        } else if (step.has("text")) {
            TextView text = (TextView) view(top, step.getString("text"));
            text.setText(step.getString("value"));
            if (text instanceof android.widget.EditText) {
                // The cursor ends after the text, as after typing it.
                ((android.widget.EditText) text).setSelection(text.length());
            }
            return "text " + step.getString("text") + " " + step.getString("value");
        } else if (step.has("router")) {
            // A router action as the host's menus set it, e.g. the "more" menu's settings entry sets action2Setting.
            Object router = top.getClass().getMethod("getRouterViewModel").invoke(top);
            String action = step.getString("router");
            // A "value" [first, second] sets a pair, as the toolbox's roll-call entry sets showRollCall to [-1, null].
            JSONArray pair = step.optJSONArray("value");
            ((androidx.lifecycle.MutableLiveData<Object>) router.getClass().getMethod("get"
                    + Character.toUpperCase(action.charAt(0)) + action.substring(1)).invoke(router)).setValue(pair != null
                    ? new kotlin.Pair<>(toJava(pair.get(0)), toJava(pair.get(1)))
                    : step.has("value") ? (step.isNull("value") ? null : step.get("value")) : kotlin.Unit.INSTANCE);
            return "router " + action;
        } else if (step.has("camera")) {
            // The device's camera as the camera view on screen shows it: which one is open and whether it previews.
            View shown = view(top, "camera_view");
            android.hardware.Camera camera = shown == null ? null : ((com.baijiayun.livecore.wrapper.impl.LPCameraView) shown).getCamera();
            return camera == null ? "camera: none shown" : "camera " + org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId()
                    + (org.robolectric.Shadows.shadowOf(camera).isPreviewing() ? " previewing" : " not previewing")
                    + (shown.getVisibility() == View.VISIBLE ? ", on screen" : ", hidden");
        } else if (step.has("castReceivers")) {
            com.hpplay.sdk.source.engine.Receivers.load(new File(messages.getParentFile(), step.getString("castReceivers")));
            return "cast receivers on the network: " + com.hpplay.sdk.source.engine.Receivers.all();
        } else if (step.has("cast")) {
            return "cast receivers " + com.hpplay.sdk.source.engine.Receivers.all() + ", latest toast "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        } else if (step.has("row")) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view(top, step.getString("row"));
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 800);
            View row = list.getLayoutManager().findViewByPosition(step.getInt("position"));
            row.performClick();
            return "row " + step.getInt("position") + " of " + step.getString("row") + ": "
                    + ((TextView) row.findViewById(viewId(top, "tv"))).getText();
        } else if (step.has("draw")) {
            View board = view(top, step.getString("draw"));
            if (board.getWidth() == 0) {
                board.layout(0, 0, 400, 300);
            }
            long now = android.os.SystemClock.uptimeMillis();
            float w = board.getWidth(), h = board.getHeight();
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, w / 10, h / 10, 0));
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, w / 2, h / 2, 0));
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, w * 9 / 10, h * 9 / 10, 0));
            return "draw on " + step.getString("draw");
        } else if (step.has("popupText")) {
            android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            withText(popup.getContentView(), step.getString("popupText")).performClick();
            return "click popup text " + step.getString("popupText");
        } else if (step.has("pickFile")) {
            // The system file manager or album that the app opened for a result: the user picks this file beside the steps.
            android.content.Intent picked = new android.content.Intent().setData(android.net.Uri.fromFile(new File(messages.getParentFile(), step.getString("pickFile"))));
            android.content.Intent asked = opened.answer(request -> android.content.Intent.ACTION_GET_CONTENT.equals(request.getAction())
                    || android.content.Intent.ACTION_PICK.equals(request.getAction()), Activity.RESULT_OK, request -> picked);
            return asked == null ? "pick file: no file manager open" : "pick file " + step.getString("pickFile");
        } else if (step.has("clickRow")) {
            // A tap on a view of the list row that shows this text, in the top window that shows it.
            View row = withTextOnTop(top, step.getString("clickRow"));
            // The row: the nearest view around the text that holds the view of that id (a list's rows are alike).
            while (row.findViewById(viewId(top, step.getString("view"))) == null) {
                row = (View) row.getParent();
            }
            View clicked = row.findViewById(viewId(top, step.getString("view")));
            if (!clicked.isEnabled()) {
                return "click " + step.getString("view") + " of row " + step.getString("clickRow") + " (disabled)";
            }
            clicked.performClick();
            return "click " + step.getString("view") + " of row " + step.getString("clickRow");
        } else if (step.has("back")) {
            top.onBackPressed();
            return "back";
        } else if (step.has("server")) {
            long room = step.getLong("room");
            switch (step.getString("server")) {
                case "join": liveServer.join(room, JsonParser.parseString(step.getJSONObject("user").toString()).getAsJsonObject()); break;
                case "leave": liveServer.leave(room, step.getString("userId")); break;
                case "chat": return "chat of room " + room + " on the server: " + liveserver.Chat.messages(liveServer, room);
                case "drop": liveServer.drop(room, step.getString("userId")); break;
                case "toolbox": return "toolbox of room " + room + " on the server: last roll call "
                        + liveserver.RollCall.lastResult(liveServer, room) + ", PK " + liveserver.Pk.of(liveServer, room)
                        + ", web page " + liveserver.WebPage.of(liveServer, room)
                        + ", questions " + liveserver.Question.of(liveServer, room)
                        + ", lottery " + liveserver.Lottery.of(liveServer, room);
                case "courseware": return "courseware of room " + room + " on the server: " + liveserver.Courseware.describe(liveServer, room);
                case "liveReward": return "live-show rewards on the server: " + liveServer.liveReward.describe();
                case "speakInvite": return "invited to speak in room " + room + ": " + liveServer.speakInvite.invited(room);
                case "liveShow": return "live selling of room " + room + " on the server: " + liveServer.liveShow.describe(room);
                case "users": return "users of room " + room + " on the server: " + liveServer.users(room).stream()
                        .map(id -> id + " " + liveServer.user(room, id).get("name").getAsString()).collect(java.util.stream.Collectors.toList());
                case "ppt": return "courseware of room " + room + " on the server: " + liveServer.pptShapes.describe(room);
                case "class": return "class of room " + room + " on the server started: " + liveserver.RoomClass.isStarted(liveServer, room);
                // {"server": "speaker", "room", "userId"}: that participant's own RTC engine enters the room's RTC room and publishes.
                case "speaker": liveserver.RtcSpeaker.publish(liveServer, room, step.getString("userId"), top); break;
                case "act": liveServer.act(room, step.getString("userId"), JsonParser.parseString(step.getJSONObject("frame").toString()).getAsJsonObject()); break;
                default: liveServer.send(room, JsonParser.parseString(step.getJSONObject("frame").toString()).getAsJsonObject(), null);
            }
            return "server " + step.getString("server") + " in room " + room;
        }
        String channel = step.getString("channel");
        boolean isMethod = step.has("method");
        ByteBuffer message = isMethod
                ? methodCodec.encodeMethodCall(new MethodCall(step.getString("method"), toJava(step.opt("args"))))
                : codec.encodeMessage(toJava(step.opt("message")));
        dart.handleMessageFromDart(channel, message, reply -> System.out.println("  reply   "
                + (reply == null ? "(none)" : show(isMethod ? envelope(reply) : codec.decodeMessage(reply)))));
        return channel + (isMethod ? " " + step.getString("method") : "");
    }

    /**
     * The view with this id name: the shown one of the top window first (a dialog, bottom sheet or
     * pop-up over the activity), then of the activity; else a hidden one of the activity or of a
     * dialog that one of its fragments shows.
     */
    private static View view(Activity activity, String name) {
        List<View> windows = windows(activity);
        for (int w = windows.size() - 1; w >= 0; w--) {
            View shown = shown(windows.get(w), viewId(activity, name));
            if (shown != null) {
                return shown;
            }
        }
        View view = activity.findViewById(viewId(activity, name));
        if (view == null && activity instanceof androidx.fragment.app.FragmentActivity) {
            view = dialogView(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), viewId(activity, name));
        }
        if (view == null && ShadowDialog.getLatestDialog() != null) {
            // A view of the dialog on top (dialogs have windows of their own).
            view = ShadowDialog.getLatestDialog().findViewById(viewId(activity, name));
        }
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (view == null && popup != null && popup.isShowing()) {
            // A view of the pop-up window on top.
            view = popup.getContentView().findViewById(viewId(activity, name));
        }
        return view;
    }

    /** The shown view with this id under this one that a tap at its place would hit. */
    private static View shown(View view, int id) {
        return onTop(view, shown -> shown.getId() == id);
    }

    /**
     * The shown view under this one that matches and that a tap at its place would hit: of those on
     * the screen, the one drawn on top (last in drawing order); else the first shown.
     */
    private static View onTop(View view, java.util.function.Predicate<View> match) {
        List<View> all = new ArrayList<>();
        shown(view, match, all);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getGlobalVisibleRect(new android.graphics.Rect())) {
                return all.get(i);
            }
        }
        return all.isEmpty() ? null : all.get(0);
    }

    /** Adds the shown views under this one that match, in drawing order. */
    private static void shown(View view, java.util.function.Predicate<View> match, List<View> all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view)) {
            all.add(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            shown(((android.view.ViewGroup) view).getChildAt(i), match, all);
        }
    }

    /**
     * The activity's window and the shown windows over it (dialogs, bottom sheets, pop-ups, and those
     * of activities it opened that still show), lowest first, as the window manager holds them.
     */
    static List<View> windows(Activity activity) {
        List<View> all = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        List<View> over = new ArrayList<>(all.subList(Math.max(0, all.indexOf(activity.getWindow().getDecorView())), all.size()));
        over.removeIf(window -> window.getVisibility() != View.VISIBLE);
        if (over.isEmpty() || over.get(0) != activity.getWindow().getDecorView()) {
            over.add(0, activity.getWindow().getDecorView());
        }
        return over;
    }

    /** The view that shows exactly this text in the top window that shows it. */
    private static View withTextOnTop(Activity activity, String text) {
        View shown = null;
        List<View> windows = windows(activity);
        for (int w = windows.size() - 1; shown == null && w >= 0; w--) {
            shown = withText(windows.get(w), text);
        }
        return shown;
    }

    /** The shown view under this one that shows exactly this text and that a tap at its place would hit. */
    private static View withText(View view, String text) {
        return onTop(view, shown -> shown instanceof TextView && text.contentEquals(((TextView) shown).getText()));
    }

    private static View dialogView(androidx.fragment.app.FragmentManager manager, int id) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            View view = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (view == null && fragment.isAdded()) {
                view = dialogView(fragment.getChildFragmentManager(), id);
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static int viewId(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Runs the main looper while the servers answer (about a second), opening each activity that is
     * started and closing each one that finishes.
     */
    private void settle() throws Exception {
        for (int round = 0; round < 40; round++) {
            opened.follow();
            Thread.sleep(25);
        }
    }

    private Object decode(String channel, ByteBuffer message) {
        try {
            MethodCall call = methodCodec.decodeMethodCall(message.duplicate());
            return call.method + " " + show(call.arguments);
        } catch (RuntimeException notAMethodCall) {
            return codec.decodeMessage(message);
        }
    }

    private Object envelope(ByteBuffer reply) {
        try {
            return methodCodec.decodeEnvelope(reply);
        } catch (io.flutter.plugin.common.FlutterException e) {
            return "error " + e.code + ": " + e.getMessage() + " " + show(e.details);
        }
    }

    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        } else if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static String show(Object value) {
        return value instanceof String ? (String) value : String.valueOf(JSONObject.wrap(value));
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        ScreenCaptureDevice.draw(windows(activity), new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** The texts of the shown text views under this view, in order. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String text = texts(((android.view.ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                out.append(out.length() > 0 ? " " : "").append(text);
            }
        }
        return out.toString();
    }
}
