package com.baijiayun.videoplayer.ui;

import static com.baijiayun.videoplayer.VideoRig.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.VideoRig;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.zenvitec.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import videoserver.VideoServer;

/** A logged-in viewer's comments under the video, kept by the stand-in video server. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentsTest {
    private VideoServer server;
    /**
     * Set by open, so the tests can reach the activity's views and fragments after it is built.
     */
    private VideoPlayActivity activity;

    @Before
    public void startServer() throws Exception {
        server = VideoRig.start("/vod-videos.json");
    }

    @After
    public void stop() {
        server.stop();
    }


    private RecyclerView open(String loginToken) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoId", 101L).putExtra("token", "tk-101").putExtra("loginToken", loginToken);
        // setup() takes the activity to its resumed state, so its comment list exists when looked
        // up.
        activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        return activity.findViewById(R.id.comment_recycler);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out again on every call, with exact 480 by 800 specs, so rows added or
        // removed since the last call have view holders before one is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.item_comment_content_tv)).getText().toString();
    }

    @Test
    public void aViewerWritesLikesAndDeletesComments() throws Exception {
        RecyclerView list = open("ann-login");
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A row shows the name and text joined by a full-width colon, and the first row carries
        // the top prefix.
        assertEquals("top Teacher Lee：Questions welcome here", text(row(list, 0)));

        activity.findViewById(R.id.open_comment_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment comments = activity.getSupportFragmentManager().findFragmentById(R.id.comment_container);
        DialogFragment send = (DialogFragment) comments.getChildFragmentManager().findFragmentByTag("VideoMessageSendFragment");
        ((EditText) send.getDialog().findViewById(R.id.etMsgSend)).setText("Why 3/4?");
        send.getDialog().findViewById(R.id.tvSend).performClick();
        await(() -> list.getAdapter().getItemCount() == 3);
        // The new comment lands at position 1, below the first row, and only the viewer's own
        // comment shows a delete icon.
        assertEquals("Ann：Why 3/4?", text(row(list, 1)));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_comment_delete_iv).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.item_comment_delete_iv).getVisibility());

        row(list, 2).findViewById(R.id.item_comment_like_iv).performClick();
        // The like is confirmed in the server's stored comments, where each entry reads name,
        // ASCII colon, text and like count.
        await(() -> server.comments("101").contains("Kim: Clear, thanks (1 likes)"));

        // Deleting asks for confirmation; the positive button of the latest alert dialog gives it.
        row(list, 1).findViewById(R.id.item_comment_delete_iv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Teacher Lee: Questions welcome here (0 likes)", "Kim: Clear, thanks (1 likes)"),
                server.comments("101"));
    }

    @Test
    public void aViewerTheServerDoesNotKnowGetsItsMessageAndNoComments() throws Exception {
        RecyclerView list = open("nobody");
        // The server's refusal reaches the viewer as a toast, and the list gets an adapter with no
        // rows.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("please log in", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
