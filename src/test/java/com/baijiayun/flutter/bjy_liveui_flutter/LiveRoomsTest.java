package com.baijiayun.flutter.bjy_liveui_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.live.ui.LiveRoomSingleActivity;
import com.baijiayun.live.ui.LiveRoomTripleActivity;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.zenvitec.MainActivity;
import com.zenvitec.OpenedActivities;
import com.zenvitec.R;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import liveserver.LiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Entering and leaving live rooms through the plugin as the app joins it, against the stand-in
 * live server on the room file in test resources. The template is sent as the compiled plugin
 * compares it: Template.Enterprise's enum name, "Enterprise".
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsTest {

    private static final String CHANNEL = "bjy_liveui_flutter";
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    private LiveServer server;
    private DartExecutor dart;
    /**
     * A synchronized list, so the receiver's adds and the size checks in awaitCallToDart are
     * serialized.
     */
    private final List<MethodCall> toDart = Collections.synchronizedList(new ArrayList<>());
    private OpenedActivities opened;

    @Before
    public void startAppAndServer() throws Exception {
        server = LiveServer.start(new File(getClass().getResource("/live-rooms.json").toURI()).getPath());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened = new OpenedActivities(main);
        dart = main.get().getFlutterEngine().getDartExecutor();
        // Replaces the executor's receiver so that each outgoing message is decoded as a method
        // call and kept; no reply is ever sent back.
        dart.dartReceiver = (channel, message, reply) -> toDart.add(CODEC.decodeMethodCall(message));
        call("initSDK", map("domain", server.getDomain()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void call(String method, Map<String, Object> args) {
        // The plugin's reply is ignored; results come back as calls to Dart.
        dart.handleMessageFromDart(CHANNEL, CODEC.encodeMethodCall(new MethodCall(method, args)), reply -> { });
    }

    private void startByCode(String code, String template) {
        call("startLiveByCodeWithLayoutTemplateAndCodeAndUserName",
                map("code", code, "userName", "Ann", "template", template, "config", new HashMap<>()));
    }

    private void startBySign(String roomId, String sign, String template) {
        call("startLiveBySignWithLayoutTemplateAndRoomIDAndSignAndUserInfo", map("roomID", roomId, "sign", sign,
                "template", template, "userInfo", map("name", "Bob", "number", "u7", "type", 0)));
    }

    /** Runs the main looper until the plugin has made its next call to Dart, opening and closing activities on the way. */
    private MethodCall awaitCallToDart() throws Exception {
        int before = toDart.size();
        // Runs up to 1000 rounds of 10 ms each, following activity starts and finishes, until the
        // list grows.
        for (int round = 0; round < 1000 && toDart.size() == before; round++) {
            opened.follow();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest call. If none arrived in time, this is the previous call, which the
        // caller's checks then see.
        return toDart.get(toDart.size() - 1);
    }

    private Activity top() {
        return opened.top();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value. Each key must be a String, and an odd count reads
        // past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void enterByCodeOpensTheEnterpriseRoomAndBackLeavesIt() throws Exception {
        startByCode("ee2001", "Enterprise");

        // Entering shows the room title from the server and registers one user in room 20001.
        assertEquals("onEnterRoomSuccess", awaitCallToDart().method);
        assertTrue(top() instanceof LiveEERoomActivity);
        assertEquals("Enterprise class 20001", ((TextView) top().findViewById(R.id.room_title_tv)).getText().toString());
        assertEquals(1, server.users(20001).size());

        // Back asks for confirmation, and pressing the dialog's positive button leaves the room.
        top().onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        MethodCall exit = awaitCallToDart();
        assertEquals("onExitRoom", exit.method);
        // Leaving normally reports code 0; the user is then gone from the server and MainActivity
        // is back on top.
        assertEquals(0, (int) exit.<Integer>argument("code"));
        assertTrue(server.users(20001).isEmpty());
        assertTrue(top() instanceof MainActivity);
    }

    @Test
    public void enterBySignOpensTheHostOfTheRoomsTypeFullscreen() throws Exception {
        // A sign start with the template "Triple" opens the triple-layout activity in full screen.
        startBySign("30001", "sign-30001", "Triple");

        assertEquals("onEnterRoomSuccess", awaitCallToDart().method);
        assertTrue(top() instanceof LiveRoomTripleActivity);
        int flags = top().getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        assertEquals(1, server.users(30001).size());

        // A second start with an empty template, made while a room is open, opens the
        // single-layout activity instead.
        startBySign("30002", "sign-30002", "");

        // Finishing the open room leaves it, which Dart hears as onExitRoom on the way.
        MethodCall next = awaitCallToDart();
        // The earlier room's exit may be reported before the new entry, so one onExitRoom is
        // skipped if it comes first.
        if ("onExitRoom".equals(next.method)) {
            next = awaitCallToDart();
        }
        assertEquals("onEnterRoomSuccess", next.method);
        assertTrue(top() instanceof LiveRoomSingleActivity);
        // Only MainActivity and the new room remain open.
        assertEquals(2, opened.size());
        // Polls for up to 5 seconds of real time until the first room's user is gone from the
        // server.
        for (int round = 0; round < 500 && !server.users(30001).isEmpty(); round++) {
            Thread.sleep(10);
        }
        assertTrue("the second start finished the open room", server.users(30001).isEmpty());
    }

    @Test
    public void aWrongCodeSignOrServerFailsWithTheServersCodeAndMessage() throws Exception {
        startByCode("nope", "Enterprise");
        MethodCall fail = awaitCallToDart();
        assertEquals("onEnterRoomFail", fail.method);
        // An unknown code hands back the server's error code and message unchanged, and the host
        // activity closes.
        assertEquals(LiveServer.CODE_UNKNOWN_JOIN_CODE, (int) fail.<Integer>argument("code"));
        assertEquals("join code nope is unknown", fail.argument("message"));
        assertTrue("the host finishes", top() instanceof MainActivity);

        startBySign("30001", "forged", "Triple");
        fail = awaitCallToDart();
        assertEquals(LiveServer.CODE_BAD_SIGN, (int) fail.<Integer>argument("code"));
        assertEquals("sign does not match room 30001", fail.argument("message"));

        String domain = server.getDomain();
        // With the server stopped, initialising again on its old domain makes the entry request
        // fail at the HTTP level.
        server.stop();
        call("initSDK", map("domain", domain));
        startByCode("ee2001", "Enterprise");
        fail = awaitCallToDart();
        assertEquals("onEnterRoomFail", fail.method);
        assertEquals(LPError.CODE_ERROR_HTTP, (int) fail.<Integer>argument("code"));
    }
}
