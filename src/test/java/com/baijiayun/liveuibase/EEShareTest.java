/*
 * Opens an enterprise room's more menu twice. The first time no share listener is set and the menu
 * lacks the share title. The second time a listener in CallbackManager offers two channels, and
 * share is the first item. Tapping it opens a LiveEECommonDialog whose grid holds one item per
 * channel, and tapping a channel removes the dialog. Native graphics and forced 600 by 800 layouts
 * give the RecyclerViews child views for findViewByPosition.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.baijiayun.liveuiee.common.LiveEECommonDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The enterprise room's more menu "Share": the host app's share channels in the share grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EEShareTest {
    private RoomRig rig;

    @After
    public void stop() {
        // The listener lives on the CallbackManager singleton and would otherwise carry over into
        // later tests.
        CallbackManager.getInstance().clearListener();
        if (rig != null) {
            rig.stop();
        }
    }

    private static MaterialDialog openMenu(LiveEERoomActivity room) {
        room.showMoreMenu();
        // The menu is taken as the latest dialog right after showMoreMenu, so it must be shown at
        // once.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Without measure and layout the RecyclerView has no child views, and findViewByPosition
     * returns null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 800);
    }

    @Test
    public void shareEntryOpensTheHostsChannelsAndATapClosesTheGrid() throws Exception {
        rig = new RoomRig();
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee4001", "Enterprise");
        String share = room.getString(com.baijiayun.liveuiee.R.string.live_share_window_title);
        // Without the host's share listener the menu has no share entry.
        MaterialDialog menu = openMenu(room);
        assertFalse(menu.getItems().contains(share));
        menu.dismiss();

        CallbackManager.getInstance().setShareListener(new LPShareListener() {
            @Override
            public List<LPShareModel> setShareList() {
                // Two channels, so the grid must hold two items, with "QR code" at position 1.
                return Arrays.asList(new LPShareModel(android.R.drawable.ic_menu_share, "Copy link", null),
                        new LPShareModel(android.R.drawable.ic_menu_camera, "QR code", null));
            }

            @Override
            public void onShareClicked(Context context, LPConstants.LPShareType type) {
            }
        });
        menu = openMenu(room);
        int index = menu.getItems().indexOf(share);
        // Index 0 means that share comes first in the menu.
        assertEquals(0, index);
        RecyclerView list = menu.getRecyclerView();
        layout(list);
        list.getLayoutManager().findViewByPosition(index).performClick();
        rig.settle();

        LiveEECommonDialog dialog = (LiveEECommonDialog) ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag("LiveEECommonDialog");
        assertTrue(dialog != null && dialog.isAdded());
        View content = dialog.getDialog().getWindow().getDecorView();
        assertEquals(share, ((TextView) content.findViewById(com.baijiayun.liveuiee.R.id.tv_window_title)).getText().toString());
        RecyclerView grid = content.findViewById(com.baijiayun.liveuiee.R.id.common_recycler);
        layout(grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        View second = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("QR code", ((TextView) second.findViewById(com.baijiayun.liveuiee.R.id.item_common_title)).getText().toString());

        // onShareClicked does nothing here, so only the dialog's removal is checked.
        second.performClick();
        rig.settle();
        assertTrue(((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag("LiveEECommonDialog") == null);
    }
}
