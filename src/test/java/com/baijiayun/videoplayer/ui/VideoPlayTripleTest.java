package com.baijiayun.videoplayer.ui;

import static com.baijiayun.videoplayer.VideoRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoRig;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.activity.VideoPlayTripleActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.zenvitec.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import videoserver.VideoServer;

/** The three-pane video screen: the video, its slides and outline, and its quiz at its second. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTripleTest {
    private VideoServer server;
    private VideoPlayTripleActivity activity;
    private ActivityController<VideoPlayTripleActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = VideoRig.start("/triple-videos.json");
    }

    @After
    public void stop() {
        CallbackManager.getInstance().clearListener();
        server.stop();
    }


    private DialogFragment quiz() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoQuizDialogFragment");
    }

    /** The outline rows' texts, "*" before the one marked. */
    private static List<String> rows(RecyclerView outline) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < outline.getChildCount(); i++) {
            TextView text = outline.getChildAt(i).findViewById(R.id.content_tv);
            rows.add((text.isSelected() ? "*" : "") + text.getText());
        }
        return rows;
    }

    private IBJYVideoPlayer open(String userId, boolean breakPoints) {
        VideoPlayerConfig config = new VideoPlayerConfig();
        config.userId = userId;
        config.userName = "Ann";
        config.supportBreakPointPlay = breakPoints;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayTripleActivity.class)
                .putExtra("videoId", 201L).putExtra("token", "tk-201").putExtra("videoPlayerConfig", config);
        controller = Robolectric.buildActivity(VideoPlayTripleActivity.class, intent).setup();
        activity = controller.get();
        return ((BJYPlaybackContainer) activity.findViewById(R.id.left_container)).getPlayer();
    }

    @Test
    public void theVideoPlaysWithItsOutlineAndStopsForItsQuiz() throws Exception {
        IBJYVideoPlayer player = open("ann", false);
        RecyclerView outline = activity.findViewById(R.id.recycler_view);

        // The outline in time order; an entry without text shows its page.
        await(() -> outline.getChildCount() == 3);
        assertEquals("[*What is an angle, Right angles, Page 3]", rows(outline).toString());

        // At second 3 the quiz stops the video; Ann answers B, which the server keeps, and plays on.
        await(() -> quiz() != null);
        assertEquals(PlayerStatus.STATE_PAUSED, player.getPlayerStatus());
        assertEquals(3, player.getCurrentPosition());
        ViewGroup options = quiz().requireView().findViewById(R.id.quiz_options_ll);
        options.getChildAt(1).performClick();
        quiz().requireView().findViewById(R.id.quiz_submit_tv).performClick();
        assertEquals("Right! The answer is B",
                ((TextView) quiz().requireView().findViewById(R.id.quiz_result_tv)).getText().toString());
        await(() -> server.quizAnswers().contains("201 q1 ann B 1"));
        quiz().requireView().findViewById(R.id.quiz_continue_tv).performClick();
        await(() -> quiz() == null && player.getPlayerStatus() == PlayerStatus.STATE_STARTED);

        // A tap on "Right angles" goes to its second; the switch puts the slide in the big pane, the video small.
        outline.getChildAt(1).performClick();
        await(() -> player.getCurrentPosition() >= 20);
        assertEquals("[What is an angle, *Right angles, Page 3]", rows(outline).toString());
        activity.findViewById(R.id.switch_iv).performClick();
        assertTrue(((ViewGroup) activity.findViewById(R.id.right_top_container)).getChildAt(0) instanceof BJYVideoView);
    }

    /** Turned while the quiz shows, the screen comes back, plays from the start and asks the quiz again at its second. */
    @Test
    public void turnedWhileTheQuizShowsTheScreenAsksItAgain() throws Exception {
        open("ann", false);
        await(() -> quiz() != null && quiz().isAdded());
        activity = controller.recreate().get();
        IBJYVideoPlayer player = ((BJYPlaybackContainer) activity.findViewById(R.id.left_container)).getPlayer();
        await(() -> quiz() != null && quiz().isAdded() && player.getCurrentPosition() == 3);
        // One quiz dialog, the new screen's: the old one is not left behind, empty and in the way.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DialogFragment).count());
        ((ViewGroup) quiz().requireView().findViewById(R.id.quiz_options_ll)).getChildAt(1).performClick();
        quiz().requireView().findViewById(R.id.quiz_submit_tv).performClick();
        await(() -> server.quizAnswers().contains("201 q1 ann B 1"));
    }

    /** A viewer without a user id: her skip is kept under the same (empty) number the quiz list asks with. */
    @Test
    public void aSkippedQuizIsNotAskedAgain() throws Exception {
        IBJYVideoPlayer player = open(null, false);
        await(() -> quiz() != null);
        quiz().requireView().findViewById(R.id.quiz_skip_tv).performClick();
        await(() -> server.quizAnswers().contains("201 q1   0"));
        assertEquals(PlayerStatus.STATE_STARTED, player.getPlayerStatus());
        activity.finish();

        IBJYVideoPlayer again = open(null, false);
        await(() -> again.getCurrentPosition() >= 5);
        assertEquals(null, quiz());
    }

    /** Reopened at its break point past both quizzes, the screen asks the first one once. */
    @Test
    public void reopenedPastTwoQuizzesItAsksTheFirst() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("bjy_video_break_points", 0).edit()
                .putInt("lee/video_201", 55).commit();
        IBJYVideoPlayer player = open("lee", true);
        await(() -> quiz() != null && quiz().isAdded());
        assertEquals(3, player.getCurrentPosition());
        assertEquals("How many degrees has a right angle?",
                ((TextView) quiz().requireView().findViewById(R.id.quiz_question_tv)).getText().toString());
    }
}
