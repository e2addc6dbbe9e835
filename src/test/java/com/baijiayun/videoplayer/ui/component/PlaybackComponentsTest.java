/*
 * Opens recorded class 3001 through the Flutter method channel, as the Dart side would, and checks
 * two components of the player view that results. The first test follows the chat panel's
 * visibility across a screen turn; the second adds a key-frame drawer and checks that a tapped row
 * seeks. Setup starts the video server from the playback video list, registers its media with
 * Robolectric's MediaPlayer through MediaDevice, and starts MainActivity. Every message the app
 * sends to Dart is decoded into toDart. playUntil advances the clock a tenth of a second at a
 * time, following started and finished activities, until an onPlayingTime message reaches a given
 * second.
 */
package com.baijiayun.videoplayer.ui.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.zenvitec.MainActivity;
import com.zenvitec.MediaDevice;
import com.zenvitec.OpenedActivities;
import com.zenvitec.R;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import videoserver.VideoServer;

/** The player view's chat and key-frame components on the recorded class 3001 (its chat floats right). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackComponentsTest {
    /**
     * Both calls in enterTheClass go over this channel name.
     */
    private static final String CHANNEL = "bjy_playbackui_flutter";
    private VideoServer server;
    private DartExecutor dart;
    /**
     * Tracks the activities started from MainActivity; top is the playback room once playUntil has
     * followed its start.
     */
    private OpenedActivities opened;
    /**
     * A synchronized list's iterator is not guarded on its own, so playUntil holds this list's
     * lock while it loops over the messages.
     */
    private final List<MethodCall> toDart = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void enterTheClass() throws Exception {
        server = VideoServer.start(new File(getClass().getResource("/playback-videos.json").toURI()).getPath());
        MediaDevice.install(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened = new OpenedActivities(main);
        dart = main.get().getFlutterEngine().getDartExecutor();
        // Replaces the engine's Dart side: each outgoing message is decoded as a method call and
        // kept, and no reply is sent.
        dart.dartReceiver = (channel, message, reply) -> toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
        // initSDK is sent with the server's domain before startPlayback asks for room 3001 with
        // its token.
        call("initSDK", "customDomain", server.getDomain());
        call("startPlayback", "roomID", "3001", "roomToken", "pb-3001", "playbackConfig", new HashMap<>());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Turns alternating key and value arguments into the call's argument map: call("initSDK",
     * "customDomain", d) sends initSDK with {customDomain: d}. An odd count fails on the missing
     * value.
     */
    private void call(String method, Object... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // The reply callback ignores whatever the plugin answers.
        dart.handleMessageFromDart(CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), reply -> { });
    }

    /** Lets the clock run (at most this many tenths of a second) until the class plays at or past this second. */
    private void playUntil(int second, int rounds) throws Exception {
        // Each round checks the messages first, so a second that has already been reached returns
        // without advancing the clock; 600 rounds allow about 60 seconds of app time.
        for (int round = 0; round < rounds; round++) {
            synchronized (toDart) {
                for (MethodCall call : toDart) {
                    if (call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= second) {
                        return;
                    }
                }
            }
            // Advances the main looper's clock by 100 ms, then lets opened start or close any
            // activity the app asked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            opened.follow();
            Thread.sleep(5);
        }
        throw new AssertionError("never played to second " + second);
    }

    @Test
    public void onALandscapeScreenTheChatFloatsRightWithTheMessagesUpToThePlayingSecond() throws Exception {
        // Waits until the class has played to second 7, within about 60 seconds of app time.
        playUntil(7, 600);
        Activity room = opened.top();
        BJYVideoView video = room.findViewById(R.id.pb_bjy_videoview);
        // The chat container's parent is the panel whose visibility is checked.
        View chat = (View) room.findViewById(R.id.chat_content_container).getParent();
        // Event -80064 with true switches the chat on; in portrait the panel is still expected to
        // stay hidden.
        video.sendCustomEvent(-80064, BundlePool.obtain(true));
        assertEquals("portrait: the chat stays under the video", View.GONE, chat.getVisibility());

        // Turning the screen applies the chat switch kept while in portrait.
        video.sendCustomEvent(BaseComponent.EVENT_TOGGLE_SCREEN, BundlePool.obtain(true));
        assertEquals(View.VISIBLE, chat.getVisibility());
        ListView list = chat.findViewById(R.id.pb_chat_list);
        // Two chat messages are expected by second 7, the second of them Ann's.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ann: Morning!", list.getAdapter().getItem(1));

        // Switching the chat off in landscape hides the panel again.
        video.sendCustomEvent(-80064, BundlePool.obtain(false));
        assertEquals(View.GONE, chat.getVisibility());
    }

    @Test
    public void aTappedKeyFrameOfTheSideDrawerSeeksToIt() throws Exception {
        playUntil(2, 600);
        Activity room = opened.top();
        BJYVideoView video = room.findViewById(R.id.pb_bjy_videoview);
        KeyFrameComponent drawer = new KeyFrameComponent(room, true);
        video.addComponent(drawer);
        KeyFrameModel model = new KeyFrameModel();
        model.list = new ArrayList<>();
        // Two key frames, at 0 s and at 45 s, with offsets written as HH:MM:SS.
        for (String[] frame : new String[][]{{"00:00:00", "Start"}, {"00:00:45", "Acceleration"}}) {
            KeyFrameModel.KeyFrameInfo info = new KeyFrameModel.KeyFrameInfo();
            info.timeOffset = frame[0];
            info.description = frame[1];
            model.list.add(info);
        }
        // Event -80040 carries the model under the key "key_frame_model"; the looper is then idled
        // for 100 ms so the drawer can fill its list.
        video.sendCustomEvent(-80040, BundlePool.obtain("key_frame_model", model));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView list = drawer.getView().findViewById(R.id.keyframe_recycler);
        // Clears the earlier messages so that playUntil only counts playing times reported after
        // the tap.
        toDart.clear();
        // Row 1 is the 45 s frame. Within 30 rounds (3 s of app time) the playing time is expected
        // to reach 45, which normal play from second 2 could not do.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        playUntil(45, 30);
        // The drawer is expected to stay shown after the seek.
        assertEquals(View.VISIBLE, drawer.getView().getVisibility());
    }
}
