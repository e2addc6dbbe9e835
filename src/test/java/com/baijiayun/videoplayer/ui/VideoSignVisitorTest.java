/*
 * Runs the video screen under Robolectric with one sign-in point and one visitor-gate point set in
 * its launch config. It then waits on the fragment manager for each point's dialog and checks the
 * player's status and position while that dialog shows. Each test starts a server from the
 * playback video list beforehand and stops it afterwards. The first test walks both points in
 * order and taps through each dialog. The second seeks past the sign-in point and checks that the
 * player comes back to it.
 */
package com.baijiayun.videoplayer.ui;

import static com.baijiayun.videoplayer.VideoRig.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoRig;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.zenvitec.R;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoserver.VideoServer;

/** The video screen's sign-ins and visitor gate: the video stops at their seconds and their dialogs show. */
@RunWith(RobolectricTestRunner.class)
public class VideoSignVisitorTest {
    /**
     * Started again before each test in startServer and stopped after it in stop.
     */
    private VideoServer server;
    /**
     * Set by open; dialog looks fragments up in this activity, so open must run before any dialog
     * call.
     */
    private VideoPlayActivity activity;

    @Before
    public void startServer() throws Exception {
        server = VideoRig.start("/playback-videos.json");
    }

    @After
    public void stop() {
        // CallbackManager is reached through getInstance and outlives a single test, so the
        // listeners a test sets are cleared here before the next test sets its own.
        CallbackManager.getInstance().clearListener();
        server.stop();
    }


    /**
     * Builds the activity with a config holding one sign-in at second signAt and a visitor gate at
     * second visitorUntil, and returns the player of its video view. The userId is built from both
     * seconds: open(3, 6) gives "u-3-6".
     */
    private IBJYVideoPlayer open(int signAt, int visitorUntil) {
        VideoPlayerConfig config = new VideoPlayerConfig();
        config.userId = "u-" + signAt + "-" + visitorUntil;
        SignModel sign = new SignModel();
        sign.seconds = signAt;
        sign.title = "Still there?";
        config.signModelList = new ArrayList<>();
        config.signModelList.add(sign);
        config.visitorModel = new VisitorModel();
        config.visitorModel.seconds = visitorUntil;
        config.visitorModel.title = "Log in to go on";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoId", 101L).putExtra("token", "tk-101").putExtra("videoPlayerConfig", config);
        // setup drives the activity through create, start and resume, so the view and its player
        // exist when findViewById runs.
        activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        return ((com.baijiayun.videoplayer.ui.widget.BJYVideoView) activity.findViewById(R.id.bjyvideoview)).getPlayer();
    }

    /**
     * Returns null until a fragment with this tag has been added, which is the condition the await
     * calls poll for.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theVideoStopsForTheSignInAndThenForTheVisitorGate() throws Exception {
        List<Object> signed = new ArrayList<>();
        CallbackManager.getInstance().setSignListener(signed::add);
        List<String> visitorTaps = new ArrayList<>();
        CallbackManager.getInstance().setVisitorListener(new CallbackManager.VisitorListener() {
            @Override
            public void onPositiveClick(FragmentManager manager, IBJYVideoPlayer player) {
                visitorTaps.add("positive at " + player.getCurrentPosition());
            }

            @Override
            public void onNavigateClick(FragmentManager manager, IBJYVideoPlayer player) {
                visitorTaps.add("navigate");
            }
        });
        // Sign-in at second 3, visitor gate at second 6.
        IBJYVideoPlayer player = open(3, 6);

        await(() -> dialog("SignDialogFragment") != null);
        assertEquals(PlayerStatus.STATE_PAUSED, player.getPlayerStatus());
        assertEquals(3, player.getCurrentPosition());
        TextView title = dialog("SignDialogFragment").getDialog().findViewById(R.id.title_tv);
        assertEquals("Still there?", title.getText().toString());
        dialog("SignDialogFragment").getDialog().findViewById(R.id.btn_tv).performClick();
        // Runs the work the click posted to the main looper before the sign listener and the
        // player's status are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, signed.size());
        assertEquals(PlayerStatus.STATE_STARTED, player.getPlayerStatus());

        // After the sign-in the video plays on to the gate at second 6, where a second dialog
        // under another tag is expected.
        await(() -> dialog("CustomUserDialog") != null);
        assertEquals(PlayerStatus.STATE_PAUSED, player.getPlayerStatus());
        assertEquals(6, player.getCurrentPosition());
        dialog("CustomUserDialog").getDialog().findViewById(R.id.positive_tv).performClick();
        // The listener records the position at the moment of the tap, so "[positive at 6]" shows
        // the player was still stopped at the gate's second when the positive button was handled.
        assertEquals("[positive at 6]", visitorTaps.toString());
    }

    @Test
    public void aSeekOverTheSignInGoesBackToItsSecond() throws Exception {
        // Sign-in at second 5 and gate at second 50, so the seek to 20 crosses only the sign-in.
        IBJYVideoPlayer player = open(5, 50);
        // Waits for playback to begin before seeking.
        await(() -> player.getCurrentPosition() >= 1);
        player.seek(20);

        await(() -> dialog("SignDialogFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The seek asked for second 20 but crossed the sign-in at 5, so the position is expected
        // back at 5 with the player paused.
        assertEquals(5, player.getCurrentPosition());
        assertEquals(PlayerStatus.STATE_PAUSED, player.getPlayerStatus());
    }
}
