/*
 * Checks the enterprise room's graphic live feed against room 40001's posts on the test server.
 * The first test attaches GraphicLiveFragment in the interaction container and waits for the first
 * page to show one post. A teacher then posts through the room, and the list grows to two while
 * the server holds four posts. The second test calls the view model's paging directly. Request 0
 * returns the newest page, numbered 2, with one post; request 1 returns page 1, the oldest, with
 * two posts. Together that is three posts before the new one.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.graphiclive.GraphicLiveFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import liveserver.GraphicLive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The graphic live feed in the enterprise room (shown where the interaction panel would show it):
 * the newest page loads, a teacher's new post arrives through the room's broadcasts; then the
 * server's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphicLiveTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Returns 0 until the binding and adapter exist, so the await below can poll before the
     * fragment's view is built.
     */
    private static int shown(GraphicLiveFragment fragment) {
        RecyclerView.Adapter<?> adapter = fragment.getBinding() == null ? null : fragment.getBinding().graphicContentRecycler.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void theNewestPageLoadsAndATeachersPostArrives() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ee4001", "Enterprise");
        GraphicLiveFragment fragment = new GraphicLiveFragment();
        // commitNow attaches the fragment at once, so its view and first load start before the
        // wait.
        room.getSupportFragmentManager().beginTransaction()
                .add(com.baijiayun.liveuiee.R.id.interaction_fragment_container, fragment).commitNow();

        // Only the newest page loads first, and it holds one of the three seeded posts.
        rig.await(() -> shown(fragment) == 1);

        RoomRig.Participant teacher = rig.participant(40001, "Lee", "t1", 1);
        JsonObject post = new JsonObject();
        post.addProperty("content", "Quiz at 10");
        // An empty image list makes a text-only post.
        post.add("image_urls", new JsonArray());
        teacher.send("graphic_live_post_req", post);

        // The broadcast post is added to the one already shown.
        rig.await(() -> shown(fragment) == 2);
        assertEquals(4, GraphicLive.of(rig.server, 40001).size());
        // Index 3 is the fourth post, so the server appends the new one after the three seeded
        // posts.
        assertEquals("Quiz at 10", GraphicLive.of(rig.server, 40001).get(3).get("content").getAsString());
    }

    @Test
    public void pagesCountFromTheOldestAndPageZeroIsTheNewest() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ee4001", "Enterprise");
        var liveEEVM = room.getRouterViewModel().getLiveRoom().getLiveEEVM();

        // blockingFirst waits for the first emission of the request's observable.
        var newest = liveEEVM.requestGraphicLiveData(0).blockingFirst();
        // Request 0 maps to page 2, the highest number: with three posts, page 2 holds one and
        // page 1 holds two.
        assertEquals(2, newest.page);
        assertEquals(1, newest.list.size());
        assertEquals("We start in 5 minutes", newest.list.get(0).content);

        var oldest = liveEEVM.requestGraphicLiveData(1).blockingFirst();
        assertEquals(1, oldest.page);
        assertEquals("Doors open", oldest.list.get(0).content);
        assertEquals(2, oldest.list.size());
    }
}
