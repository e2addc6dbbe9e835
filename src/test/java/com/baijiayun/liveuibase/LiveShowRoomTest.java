package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveshow.ui.LiveShowRoomActivity;
import com.baijiayun.liveshow.ui.chat.LiveShowChatFragment;
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment;
import com.baijiayun.liveshow.ui.toolbox.more.share.ShareDialogFragment;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The live-show room, started by explicit intent: it opens, chats, and shares. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowRoomTest {
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/liveshow-room-rooms.json");
    }

    @After
    public void stop() {
        CallbackManager.getInstance().clearListener();
        rig.stop();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 800);
    }

    private LiveShowRoomActivity enter(String code) throws Exception {
        LiveShowRoomActivity room = (LiveShowRoomActivity) rig.startByCode(LiveShowRoomActivity.class, code, "Ann");
        rig.settle();
        return room;
    }

    private static Fragment fragment(LiveShowRoomActivity room, Class<? extends Fragment> type) {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theRoomOpensOnItsTitleAndChatOnceEntered() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        assertNull(fragment(room, LoadingPadFragment.class));
        assertEquals("Live show 61001", room.binding.topHeaderLayout.roomTitleTv.getText().toString());
        assertTrue(fragment(room, LiveShowChatFragment.class).isAdded());
    }

    @Test
    public void aSentMessageShowsInTheChat() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        room.featureBinding.openChatIv.performClick();
        rig.await(() -> room.getSupportFragmentManager().findFragmentByTag("MessageSendFragment") != null
                && room.getSupportFragmentManager().findFragmentByTag("MessageSendFragment").getView() != null);
        View input = room.getSupportFragmentManager().findFragmentByTag("MessageSendFragment").getView();
        ((TextView) input.findViewById(R.id.dialog_message_send_et)).setText("hello show");
        input.findViewById(R.id.dialog_message_send_btn).performClick();
        rig.await(() -> liveserver.Chat.messages(rig.server, 61001).stream()
                .anyMatch(message -> message.get("content").getAsString().equals("hello show")));
        RecyclerView list = room.featureBinding.chatContainer.findViewById(R.id.recyclerView);
        rig.await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("我 hello show", ((TextView) list.getChildAt(0).findViewById(com.baijiayun.liveshow.ui.R.id.tv_chat_content)).getText().toString());
    }

    @Test
    public void theMoreButtonSharesToTheHostsChannels() throws Exception {
        List<LPConstants.LPShareType> shared = new ArrayList<>();
        CallbackManager.getInstance().setShareListener(new LPShareListener() {
            @Override
            public List<LPShareModel> setShareList() {
                return Arrays.asList(new LPShareModel(android.R.drawable.ic_menu_share, "Copy link", null),
                        new LPShareModel(android.R.drawable.ic_menu_camera, "QR code", null));
            }

            @Override
            public void onShareClicked(Context context, LPConstants.LPShareType type) {
                shared.add(type);
            }
        });
        LiveShowRoomActivity room = enter("lsr01");
        room.featureBinding.menuIv.performClick();
        rig.settle();
        ShareDialogFragment share = (ShareDialogFragment) fragment(room, ShareDialogFragment.class);
        RecyclerView grid = share.requireView().findViewById(R.id.recyclerView);
        layout(grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Copy link", ((TextView) first.findViewById(com.baijiayun.liveshow.ui.R.id.tvShareChannel)).getText().toString());
        first.performClick();
        assertEquals(1, shared.size());
    }
}
