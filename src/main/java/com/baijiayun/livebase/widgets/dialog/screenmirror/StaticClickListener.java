/*
 * Dispatches clicks to static handlers that need only the clicked view, so classId is the only
 * stored state. 0 goes to the screen-mirror dialog's disconnect handler, 1 to 4 go to the coupon
 * list, reward list, reward task list and shop screens in that order, and any other value goes to
 * the red packet screen.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import android.view.View;

import com.baijiayun.liveuibase.liveshow.coupon.CouponListFragment;
import com.baijiayun.liveuibase.liveshow.reward.RewardListFragment;
import com.baijiayun.liveuibase.liveshow.reward.RewardTaskListFragment;
import com.baijiayun.liveuibase.liveshow.shop.ShopFragment;
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketFragment;

public final class StaticClickListener implements View.OnClickListener {
    public final int classId;

    public StaticClickListener(int i) {
        this.classId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ScreenMirrorDialog.onDisconnectClick(view);
                return;
            case 1:
                CouponListFragment.onEmptyClick(view);
                return;
            case 2:
                RewardListFragment.onContainerClick(view);
                return;
            case 3:
                RewardTaskListFragment.onTaskContainerClick(view);
                return;
            case 4:
                ShopFragment.onNoOpClick(view);
                return;
            default:
                RedPacketFragment.onContentClick(view);
                return;
        }
    }
}
