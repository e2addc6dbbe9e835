/*
 * Checks the triple room's interaction panel in room 50001, using the rooms seeded from
 * users-rooms.json. Each test enters as the student Bob and waits until the panel's pager has an
 * adapter. The helpers treat the resumed child fragment as the page on screen, and read the user
 * list by binding every row into a new view holder. Users join and leave through the server's join
 * and leave calls. The tests then wait until the shown names match the server's names and the
 * users tab's title shows the count.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.chat.ChatPadFragment;
import com.baijiayun.liveuibase.graphiclive.GraphicLiveFragment;
import com.baijiayun.liveuibase.panel.InteractiveFragment;
import com.baijiayun.liveuibase.user.OnlineUserFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The triple room's interaction panel as the app joins the room: its tabs (the room's live
 * feature tabs: chat, users, graphic live) switch pages, and the users tab lists who the server
 * has in the room as users come and go.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractivePanelTest {

    private static final long ROOM = 50001;
    private RoomRig rig;
    private LiveRoomActivity room;

    @Before
    public void enter() throws Exception {
        rig = new RoomRig("/users-rooms.json");
        room = (LiveRoomActivity) rig.enterBySign(ROOM, "Triple", "Bob", "s1", 0);
        // The tests reach into viewPager and tabLayout, so setup waits until the panel's view and
        // pager adapter exist.
        rig.await(() -> panel() != null && panel().getView() != null && panel().viewPager.getAdapter() != null);
    }

    @After
    public void stop() {
        rig.stop();
    }

    private InteractiveFragment panel() {
        // The cast assumes the chat container holds the InteractiveFragment.
        return (InteractiveFragment) room.getSupportFragmentManager().findFragmentById(R.id.activity_live_room_chat_container);
    }

    private Fragment page() {
        // The panel's child manager can hold several page fragments, and only the visible one is
        // resumed; returns null before any page is resumed.
        for (Fragment fragment : panel().getChildFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    /** The names the user list shows, as its rows bind them. */
    private List<String> shownNames() {
        // The cast throws if the current page is not the user list, so the awaits below test the
        // page type before calling this.
        RecyclerView list = ((OnlineUserFragment) page()).recyclerView;
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder of view type 0 rather than read from
            // laid-out rows, so the count does not depend on which rows are on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.item_online_user_name)).getText().toString());
        }
        return names;
    }

    private List<String> serverNames() {
        List<String> names = new ArrayList<>();
        // Keeps the server's order, so comparing the two lists also checks that the rows appear in
        // join order.
        for (String id : rig.server.users(ROOM)) {
            names.add(rig.server.user(ROOM, id).get("name").getAsString());
        }
        return names;
    }

    @Test
    public void theUserListShowsTheServersUsersAsTheyComeAndGo() throws Exception {
        // Tab 1 is the users tab, by the order checked in the tab test below.
        panel().tabLayout.getTabAt(1).select();
        rig.await(() -> page() instanceof OnlineUserFragment && shownNames().equals(List.of("Bob")));
        assertEquals(serverNames(), shownNames());
        // The users tab's title carries the member count, 1 with only Bob.
        assertEquals("成员(1)", panel().tabLayout.getTabAt(1).getText().toString());

        JsonObject lee = new JsonObject();
        lee.addProperty("name", "Lee");
        lee.addProperty("number", "t1");
        lee.addProperty("type", 1);
        // The JSON sent to join has no id beforehand; the id used below to leave is read from this
        // same object afterward.
        rig.server.join(ROOM, lee);
        rig.await(() -> shownNames().equals(List.of("Bob", "Lee")));
        assertEquals(serverNames(), shownNames());
        assertEquals("成员(2)", panel().tabLayout.getTabAt(1).getText().toString());

        rig.server.leave(ROOM, lee.get("id").getAsString());
        rig.await(() -> shownNames().equals(List.of("Bob")));
        assertEquals(serverNames(), shownNames());
    }

    @Test
    public void theOneWhoLeavesGoesWhenUsersHaveNoNumber() throws Exception {
        panel().tabLayout.getTabAt(1).select();
        JsonObject amy = new JsonObject();
        amy.addProperty("name", "Amy");
        amy.addProperty("type", 0);
        // deepCopy keeps Cal's name change from altering Amy.
        JsonObject cal = amy.deepCopy();
        cal.addProperty("name", "Cal");
        rig.server.join(ROOM, amy);
        rig.server.join(ROOM, cal);
        rig.await(() -> page() instanceof OnlineUserFragment && shownNames().equals(List.of("Bob", "Amy", "Cal")));

        rig.server.leave(ROOM, cal.get("id").getAsString());
        // Waits only for the row count to drop, then checks that it was Cal's row that went.
        rig.await(() -> shownNames().size() == 2);
        assertEquals(List.of("Bob", "Amy"), shownNames());
    }

    @Test
    public void theTabsSwitchToTheChatAndTheGraphicLiveFeed() throws Exception {
        // The tab order sets the indexes the other tests select; chat is the page shown at entry.
        assertEquals(List.of("chat", "user", "graphic_live"), panel().getLiveFeatureTabs());
        assertTrue(page() instanceof ChatPadFragment);

        panel().tabLayout.getTabAt(2).select();
        // The graphic live page's first load shows one post, the newest page.
        rig.await(() -> page() instanceof GraphicLiveFragment && ((GraphicLiveFragment) page()).getBinding() != null
                && ((GraphicLiveFragment) page()).getBinding().graphicContentRecycler.getAdapter() != null
                && ((GraphicLiveFragment) page()).getBinding().graphicContentRecycler.getAdapter().getItemCount() == 1);

        panel().tabLayout.getTabAt(0).select();
        // isShown checks that the chat list is visible again after switching back, not just that
        // the fragment is resumed.
        rig.await(() -> page() instanceof ChatPadFragment && page().getView().findViewById(R.id.chat_recycler_view).isShown());
    }
}
