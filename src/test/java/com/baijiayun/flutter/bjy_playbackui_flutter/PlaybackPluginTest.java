package com.baijiayun.flutter.bjy_playbackui_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.baijiayun.videoplayer.ui.component.roomoutline.MarkFragment;
import com.baijiayun.videoplayer.ui.component.roomoutline.PPTPointsFragment;
import com.zenvitec.MainActivity;
import com.zenvitec.MediaDevice;
import com.zenvitec.OpenedActivities;
import com.zenvitec.R;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import videoserver.VideoServer;

/**
 * Playing and downloading through the playback plugin as the app joins it, against the stand-in
 * video server on the file in test resources; Robolectric's MediaPlayer plays the media.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPluginTest {

    /**
     * The plugin's main channel; player views report on channels of their own, named after their
     * view id.
     */
    private static final String CHANNEL = "bjy_playbackui_flutter";
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    private VideoServer server;
    private FlutterEngine engine;
    private DartExecutor dart;
    /** Each call to Dart with its channel. */
    private final List<Object[]> toDart = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each reply to a call, decoded from its envelope, or null when the plugin replies with
     * nothing.
     */
    private final List<Object> replies = Collections.synchronizedList(new ArrayList<>());
    private OpenedActivities opened;

    @Before
    public void startAppAndServer() throws Exception {
        server = VideoServer.start(new File(getClass().getResource("/playback-videos.json").toURI()).getPath());
        // Installed with the server before MainActivity is built.
        MediaDevice.install(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened = new OpenedActivities(main);
        engine = main.get().getFlutterEngine();
        dart = engine.getDartExecutor();
        // Keeps each outgoing message together with its channel, since player views send on
        // channels of their own.
        dart.dartReceiver = (channel, message, reply) -> toDart.add(new Object[]{channel, CODEC.decodeMethodCall(message)});
        call("initSDK", map("customDomain", server.getDomain()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void call(String method, Map<String, Object> args) {
        // A null reply is stored as null, so replies keeps one entry for each answered call.
        dart.handleMessageFromDart(CHANNEL, CODEC.encodeMethodCall(new MethodCall(method, args)),
                reply -> replies.add(reply == null ? null : CODEC.decodeEnvelope(reply)));
    }

    /** Lets the app's clock run (a tenth of a second at a time) until a call to Dart matches, for at most a minute. */
    private MethodCall await(String channel, Predicate<MethodCall> wanted) throws Exception {
        // 600 rounds of 100 ms of app time make the minute the doc comment gives; each round also
        // sleeps 5 ms of real time.
        for (int round = 0; round < 600; round++) {
            // Iterating a synchronized list has to hold its lock. The whole list is searched, so a
            // match from earlier in the test counts too.
            synchronized (toDart) {
                for (Object[] call : toDart) {
                    if (call[0].equals(channel) && wanted.test((MethodCall) call[1])) {
                        return (MethodCall) call[1];
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            opened.follow();
            Thread.sleep(5);
        }
        // The message gives how many calls were seen, to help when nothing matched.
        throw new AssertionError("no such call to Dart on " + channel + "; calls: " + toDart.size());
    }

    private static Predicate<MethodCall> method(String name) {
        return call -> call.method.equals(name);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments alternate key and value, and each key must be a String.
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void startVideoPlaysAndReportsStatusAndTimeToDart() throws Exception {
        // The user id goes inside the nested videoConfig map.
        call("startVideo", map("videoID", "101", "token", "tk-101", "videoConfig", map("userId", "u7")));

        // The player status arrives as the plain string argument.
        await(CHANNEL, call -> call.method.equals("onPlayerStatus") && "STATE_STARTED".equals(call.arguments));
        MethodCall time = await(CHANNEL, call -> call.method.equals("onPlayingTime")
                && ((Number) call.<Integer>argument("currentTime")).intValue() >= 2);
        // Video 101 reports a duration of 60 seconds.
        assertEquals(60, (int) time.<Integer>argument("duration"));
        assertTrue(opened.top() instanceof VideoPlayActivity);

        // Back closes the player page, which the plugin reports as onPlaybackPageDismissed.
        opened.top().onBackPressed();
        await(CHANNEL, method("onPlaybackPageDismissed"));
    }

    @Test
    public void aWrongTokenEndsInOnErrorWithTheServersCode() throws Exception {
        call("startVideo", map("videoID", "101", "token", "nope", "videoConfig", map()));

        MethodCall error = await(CHANNEL, method("onError"));
        // The code and the message come straight from the server's refusal.
        assertEquals(VideoServer.CODE_BAD_TOKEN, (int) error.<Integer>argument("code"));
        assertEquals("invalid token", error.argument("message"));
    }

    @Test
    public void startPlaybackShowsTheClassInThreePanesAtThePlayingSecond() throws Exception {
        call("startPlayback", map("roomID", "3001", "roomToken", "pb-3001", "playbackConfig", map()));

        // At second 7 the chat, the slide and both outline pages show the state near the start of
        // the class.
        await(CHANNEL, call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= 7);
        Activity room = opened.top();
        assertTrue(room instanceof PBRoomActivity);
        ListView chat = room.findViewById(R.id.pb_chat_list);
        // By then two chat messages are shown, and the second one is from Ann.
        assertEquals(2, chat.getAdapter().getCount());
        assertEquals("Ann: Morning!", chat.getAdapter().getItem(1));
        // The big pane shows the image of slide 1.
        assertTrue(slideShown(room).endsWith("/slide/3001_0_1.png"));
        RecyclerView marks = pageOf(room, MarkFragment.class);
        RecyclerView slides = pageOf(room, PPTPointsFragment.class);
        assertEquals(3, marks.getAdapter().getItemCount());
        // The slide outline has one row for the document plus one row per slide.
        assertEquals("doc row and three entries", 4, slides.getAdapter().getItemCount());
        assertEquals("1 Introduction", selectedRow(slides));

        // The key frame "Acceleration" on the video seeks to second 45: slide 3, its outline entry and mark.
        RecyclerView keyFrames = room.findViewById(R.id.keyframe_recycler);
        // A row has to be scrolled into view and laid out before its view holder exists to be
        // clicked.
        keyFrames.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        keyFrames.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The wait is for second 46, so the seek to 45 has taken effect.
        await(CHANNEL, call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= 46);
        assertTrue(slideShown(room).endsWith("/slide/3001_0_3.png"));
        assertEquals("3 Acceleration", selectedRow(slides));
        assertEquals("Acceleration", selectedRow(marks));
        // After the seek, a third chat message is shown.
        assertEquals(3, chat.getAdapter().getCount());

        // The mark "Speed" in the outline panel seeks back to second 20.
        marks.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        marks.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The upper bound keeps out time reports from before the seek back.
        await(CHANNEL, call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= 20
                && call.<Integer>argument("currentTime") < 25);
        assertEquals("2 Speed", selectedRow(slides));
        // Seeking back removes the third chat message again.
        assertEquals(2, chat.getAdapter().getCount());

        room.findViewById(R.id.close_iv).performClick();
        // The close button hides the outline container.
        assertEquals(View.GONE, room.findViewById(R.id.bjplayer_rl_room_outline_container).getVisibility());
    }

    @Test
    public void aWrongPlaybackTokenShowsTheServersErrorInTheRoom() throws Exception {
        call("startPlayback", map("roomID", "3001", "roomToken", "nope", "playbackConfig", map()));

        MethodCall error = await(CHANNEL, method("onError"));
        assertEquals(VideoServer.CODE_BAD_TOKEN, (int) error.<Integer>argument("code"));
        // The room stays open and shows the server's error message in its empty view.
        View empty = opened.top().findViewById(R.id.album_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("invalid token", ((TextView) empty.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void aRedPacketOpensAtItsSecondAndTheServerGivesItsPointsOnce() throws Exception {
        // The user id and name go to the server with the claim.
        call("startPlayback", map("roomID", "3001", "roomToken", "pb-3001",
                "playbackConfig", map("userId", "u7", "userName", "Ann")));
        await(CHANNEL, call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= 4);
        FragmentActivity room = (FragmentActivity) opened.top();

        // The dialog shows 5 points, and the server records exactly one claim, "3001 3 u7 5".
        assertEquals("5", openRedPacket(room));
        assertEquals(Collections.singletonList("3001 3 u7 5"), server.redPacketClaims());
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("red_packet")).getDialog()
                .findViewById(R.id.score_btn).performClick();

        // Back to the start (key frame "Start") and on past second 3: the packet opens again, the
        // server refuses a second claim and the dialog shows no points.
        ((RecyclerView) room.findViewById(R.id.keyframe_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits for the jump back to second 0.
        await(CHANNEL, call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") == 0);
        // Clearing drops the earlier reports past second 4, which await would otherwise match at
        // once.
        toDart.clear();
        await(CHANNEL, call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= 4);
        // The second opening gets no points, and the server still holds only one claim.
        assertEquals("0", openRedPacket(room));
        assertEquals(1, server.redPacketClaims().size());
    }

    /** Taps the packet of the red packet dialog on top and answers the points it shows once the server answered. */
    private String openRedPacket(FragmentActivity room) throws Exception {
        android.app.Dialog dialog = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("red_packet")).getDialog();
        // Tapping open_iv starts the claim; score_tv stays empty until the answer is shown.
        dialog.findViewById(R.id.open_iv).performClick();
        TextView score = dialog.findViewById(R.id.score_tv);
        // Runs up to 100 rounds of 50 ms of app time; an empty string comes back if no answer was
        // shown.
        for (int round = 0; round < 100 && score.getText().length() == 0; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return score.getText().toString();
    }

    /** The URL of the slide the big pane shows. */
    private static String slideShown(Activity room) {
        // The slide's URL is read from the tag of the big pane's first child.
        return (String) ((ViewGroup) room.findViewById(R.id.fl_pb_container_big)).getChildAt(0).getTag();
    }

    /** The list of the outline panel's page that this fragment shows. */
    private static RecyclerView pageOf(Activity room, Class<? extends Fragment> page) {
        // Searches the support fragment manager for a fragment of the page's class and takes that
        // fragment's recycler_view.
        for (Fragment fragment : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.requireView().findViewById(R.id.recycler_view);
            }
        }
        // Fails the test if the outline panel has no such page.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The text of the row drawn as selected (the list scrolled to each row in turn). */
    private static String selectedRow(RecyclerView list) {
        String selected = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row only gets a view holder once it is scrolled to and laid out, so each row is
            // brought into view before it is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row counts as selected when its background was made from the selected-item
            // drawable. The last such row wins, and null means no row is selected.
            if (row.getBackground() != null
                    && shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.bg_ppt_catalogue_item_selected) {
                selected = ((TextView) row.findViewById(R.id.bjplayer_tv_ppt_room_outline_name)).getText().toString();
            }
        }
        return selected;
    }


    @Test
    public void downloadVideoToTheEndListsItAndPlaysItOffline() throws Exception {
        call("downloadVideo", map("videoID", "101", "token", "tk-101"));

        // The finish event sits under the event key of the nested state map.
        MethodCall finished = await(CHANNEL, call -> call.method.equals("downloadTaskStateCallback")
                && "onFinish".equals(((Map<?, ?>) call.argument("state")).get("event")));
        Map<?, ?> state = finished.argument("state");
        // The downloaded length and the total length both equal the 120,000-byte file.
        assertEquals(120000L, ((Number) state.get("downloadedLength")).longValue());
        assertEquals(120000L, ((Number) state.get("totalLength")).longValue());
        File file = new File(new File(opened.top().getFilesDir(), "download"), "video_101.mp4");
        assertEquals(120000L, file.length());

        // Called with null arguments; the reply is the list of saved downloads.
        call("getAllDownloadInfo", null);
        List<?> all = (List<?>) replies.get(replies.size() - 1);
        assertEquals(1, all.size());
        assertEquals("101", ((Map<?, ?>) all.get(0)).get("videoId"));
        assertEquals(4, ((Map<?, ?>) all.get(0)).get("status"));

        // Playing the downloaded copy is started without a token and opens the video page.
        call("startLocalVideo", map("videoID", "101", "videoConfig", map()));
        await(CHANNEL, call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= 1);
        assertTrue(opened.top() instanceof VideoPlayActivity);
    }

    @Test
    public void aDownloadedClassPlaysOfflineWithItsChat() throws Exception {
        // The class download is started with an empty sessionID.
        call("downloadPlayback", map("roomID", "3001", "sessionID", "", "token", "pb-3001"));

        MethodCall finished = await(CHANNEL, call -> call.method.equals("downloadTaskStateCallback")
                && "onFinish".equals(((Map<?, ?>) call.argument("state")).get("event")));
        // The finish callback carries a task map with the room id.
        assertEquals("3001", ((Map<?, ?>) finished.argument("task")).get("roomId"));
        File folder = new File(opened.top().getFilesDir(), "download");
        // The downloaded class is stored as a 50,000-byte mp4 file and a non-empty signal file.
        assertEquals(50000L, new File(folder, "playback_3001_0.mp4").length());
        assertTrue(new File(folder, "playback_3001_0.signal").length() > 0);

        // Offline playback opens the class room, and the room shows the class's chat.
        call("startLocalPlayback", map("roomID", "3001", "sessionID", "", "playbackConfig", map()));
        await(CHANNEL, call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= 3);
        Activity room = opened.top();
        assertTrue(room instanceof PBRoomActivity);
        ListView chat = room.findViewById(R.id.pb_chat_list);
        assertEquals("Teacher Lee: Good morning, everyone", chat.getAdapter().getItem(0));
    }

    @Test
    public void aPlayerViewPlaysOnItsOwnChannel() throws Exception {
        // The decoder finds a 640x360 picture.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            // Every MediaPlayer created from here on reports a video size of 640x360.
            org.robolectric.util.ReflectionHelpers.setField(shadow, "videoWidth", 640);
            org.robolectric.util.ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
        // The factory is looked up by the view type the plugin registers.
        PlatformViewFactory factory = engine.viewFactories.get("flutter_bjy_player_view");
        // The arguments go through an encode and decode round trip with the factory's codec, in
        // the form they arrive from Flutter.
        Object args = factory.getCreateArgsCodec().decodeMessage(factory.getCreateArgsCodec().encodeMessage(
                map("vid", "102", "token", "tk-102", "isOffline", false, "customDomain", server.getDomain(),
                        "playerConfig", new HashMap<>(map("isLandscape", false)))));
        // View id 7 makes the view's channel end in _7.
        PlatformView view = factory.create(opened.top(), 7, args);

        await("com.baijiayun.flutter.NativePlayerView_7",
                call -> call.method.equals("onPlayingTime") && call.<Integer>argument("currentTime") >= 1);
        // Video 102 reports 90 seconds; -1 stands in for a view of any other type.
        assertEquals(90, view.getView() instanceof com.baijiayun.videoplayer.ui.widget.BJYVideoView
                ? ((com.baijiayun.videoplayer.ui.widget.BJYVideoView) view.getView()).getPlayer().getDuration() : -1);
        // Fit (no aspectRatio given): in a square view the picture keeps its ratio, centred.
        view.getView().measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.getView().layout(0, 0, 400, 400);
        View picture = ((ViewGroup) view.getView()).getChildAt(0);
        // Fitting 640x360 into 400x400 gives height 400*360/640 = 225, top (400-225)/2 = 87.5,
        // which is laid out as 87, and bottom 87+225 = 312.
        assertEquals("0 87 400 312", picture.getLeft() + " " + picture.getTop() + " " + picture.getRight() + " " + picture.getBottom());
        view.dispose();
    }

    @Test
    public void aPlayerViewIsMadeWithoutIsLandscapeInItsConfig() {
        PlatformViewFactory factory = engine.viewFactories.get("flutter_bjy_player_view");
        // The plain map is passed without the codec round trip, and playerConfig has no
        // isLandscape key.
        PlatformView view = factory.create(opened.top(), 9, map("vid", "101", "token", "tk-101", "isOffline", false,
                "customDomain", server.getDomain(), "playerConfig", new HashMap<>()));
        assertNotNull(view.getView());
        view.dispose();
    }

    @Test
    public void thePlayerViewGoesIntoTheFloatingWindowAndBack() throws Exception {
        // Overlay permission is granted so the floating window can be shown.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        PlatformViewFactory factory = engine.viewFactories.get("flutter_bjy_player_view");
        PlatformView view = factory.create(opened.top(), 8, map("vid", "101", "token", "tk-101", "isOffline", false,
                "customDomain", server.getDomain(), "playerConfig", new HashMap<>(map("isLandscape", false))));
        android.widget.FrameLayout page = new android.widget.FrameLayout(opened.top());
        page.addView(view.getView());
        // The player sits in a page attached to the activity's content, so its parent can be
        // checked after each move.
        opened.top().addContentView(page, new android.view.ViewGroup.LayoutParams(-1, -1));
        await("com.baijiayun.flutter.NativePlayerView_8", call -> call.method.equals("onPlayingTime"));

        // The player view's PiP event (-80048), as its controller sends it.
        com.baijiayun.videoplayer.ui.widget.BJYVideoView videoView = (com.baijiayun.videoplayer.ui.widget.BJYVideoView) view.getView();
        // The boolean in the bundle switches the floating window on.
        videoView.notifyComponentEvent(-80048, com.baijiayun.videoplayer.event.BundlePool.obtain(true));

        // The plugin reports true on its main channel.
        assertEquals(true, await(CHANNEL, method("onPiPStateChanged")).arguments);
        assertTrue(videoView.getParent() != page);
        assertTrue(videoView.isShown());
        // The player has left the page, yet the page still has one child, so another view takes
        // its place.
        assertEquals(1, page.getChildCount());

        videoView.notifyComponentEvent(-80048, com.baijiayun.videoplayer.event.BundlePool.obtain(false));
        // false brings the player back; the predicate skips the earlier true report.
        assertEquals(false, await(CHANNEL, call -> call.method.equals("onPiPStateChanged") && Boolean.FALSE.equals(call.arguments)).arguments);
        // The player is back inside the page.
        assertTrue(videoView.getParent() == page);
    }
}
