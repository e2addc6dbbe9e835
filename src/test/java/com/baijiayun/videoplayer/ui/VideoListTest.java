/*
 * Opens VideoListActivity with a JSON list of videos and follows the single BJYVideoView as it
 * plays inside the snapped list item. The first test checks that item 0 plays video 101 with its
 * preface image hidden. After a scroll to position 1, the same view object must sit in item 1's
 * container playing 102. The second test registers a refresh listener on the shared
 * CallbackManager that answers with a new list, then checks that the new first video plays and how
 * load-more is gated.
 */
package com.baijiayun.videoplayer.ui;

import static com.baijiayun.videoplayer.VideoRig.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.VideoRig;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.activity.VideoListActivity;
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.zenvitec.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoserver.VideoServer;

/** The swipe list of videos: the snapped one plays in its item, swiping plays the next, a refresh plays the new list. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private VideoServer server;

    @Before
    public void startServer() throws Exception {
        server = VideoRig.start("/vod-videos.json");
    }

    @After
    public void stop() {
        // CallbackManager is a shared singleton; clearing its refresh listener keeps one test's
        // listener from answering in another test.
        CallbackManager.getInstance().setOnVideoListRefreshListener(null);
        server.stop();
    }


    /**
     * Builds the list extra the activity reads; for ids 101 and 102 it gives
     * [{"videoId":101,"token":"tk-101","title":"Video 101"},{"videoId":102,...}].
     */
    static String list(long... ids) {
        StringBuilder json = new StringBuilder("[");
        for (long id : ids) {
            // A comma goes before every entry but the first, because only after an entry is the
            // builder longer than the opening bracket.
            json.append(json.length() > 1 ? "," : "").append("{\"videoId\":").append(id).append(",\"token\":\"tk-")
                    .append(id).append("\",\"title\":\"Video ").append(id).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * The model form of one list entry, with the same id, token and title, used to hand a new list
     * to the activity through the callback.
     */
    private static VideoInfoModel video(long id) {
        VideoInfoModel model = new VideoInfoModel();
        model.videoId = id;
        model.token = "tk-" + id;
        model.title = "Video " + id;
        return model;
    }

    /** The video view and the list item that holds it. */
    private static long playing(BJYVideoView view) {
        // Returns the id of the video the view's player has loaded, or -1 when it has no video
        // info yet.
        return view.getPlayer().getVideoInfo() == null ? -1 : view.getPlayer().getVideoInfo().videoId;
    }

    @Test
    public void theSnappedVideoPlaysAndASwipePlaysTheNext() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("pb_room_video_position", 0).putExtra("pb_room_video_model_list", list(101, 102, 103));
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // A one-element array lets the await lambda hand the found view back to the test.
        BJYVideoView[] view = new BJYVideoView[1];
        await(() -> {
            View item = recycler.getLayoutManager().findViewByPosition(0);
            ViewGroup container = item == null ? null : item.findViewById(R.id.video_container);
            view[0] = container != null && container.getChildCount() > 0 ? (BJYVideoView) container.getChildAt(0) : null;
            return view[0] != null && view[0].getPlayer().getPlayerStatus() == PlayerStatus.STATE_STARTED;
        });
        assertEquals(101, playing(view[0]));
        assertEquals(View.GONE, recycler.getLayoutManager().findViewByPosition(0).findViewById(R.id.preface_iv).getVisibility());

        recycler.smoothScrollToPosition(1);
        // The check is on the same view object: it must now play 102, and its parent must be item
        // 1's container, so the view moves between items rather than each item getting its own.
        await(() -> playing(view[0]) == 102 && view[0].getParent() == recycler.getLayoutManager()
                .findViewByPosition(1).findViewById(R.id.video_container));
    }

    @Test
    public void aPullDownAsksTheAppAndItsNewListPlaysFromTheTop() throws Exception {
        List<String> asked = new ArrayList<>();
        CallbackManager.getInstance().setOnVideoListRefreshListener(new CallbackManager.OnVideoListRefreshListener() {
            @Override
            public void onRefresh() {
                asked.add("refresh");
                // Answers the refresh at once by passing a list of 103 then 102 through the
                // activity's callback.
                CallbackManager.getInstance().getOnVideoListCallback().onDataChange(Arrays.asList(video(103), video(102)));
            }

            @Override
            public void onLoadMore() {
                asked.add("more");
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("pb_room_video_model_list", list(101, 102));
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // Waits until the first list has bound at least one item before pulling down.
        await(() -> recycler.getChildCount() > 0);

        refresh.autoRefresh();
        await(() -> {
            View item = recycler.getLayoutManager().findViewByPosition(0);
            ViewGroup container = item == null ? null : item.findViewById(R.id.video_container);
            return container != null && container.getChildCount() > 0
                    && playing((BJYVideoView) container.getChildAt(0)) == 103;
        });
        // Load more is off after a refresh until the app says there is no more data.
        assertEquals(false, refresh.autoLoadMore());
        CallbackManager.getInstance().getOnVideoListCallback().onLoadNoMoreData();
        // After onLoadNoMoreData, autoLoadMore returns true and reaches onLoadMore, which adds the
        // second entry to asked.
        assertEquals(true, refresh.autoLoadMore());
        assertEquals(Arrays.asList("refresh", "more"), asked);
    }
}
