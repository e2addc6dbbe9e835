/*
 * Lets one listener class stand in for four CouponListFragment click actions. The code passed to
 * the constructor is final and picks the handler, which receives the fragment and the clicked
 * view.
 */
package com.baijiayun.liveuibase.liveshow.coupon;

import android.view.View;

// Forwards each click to the CouponListFragment handler selected by classId.
public final class CouponListClickListener implements View.OnClickListener {
    public final int classId;
    public final CouponListFragment fragment;

    public CouponListClickListener(CouponListFragment couponListFragment, int classId) {
        this.classId = classId;
        this.fragment = couponListFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 each have their own handler; every other code, such as 3 or 7, goes to
        // onCloseClick.
        switch (this.classId) {
            case 0:
                CouponListFragment.onContainerClick(this.fragment, view);
                return;
            case 1:
                CouponListFragment.onWaitGainTabClick(this.fragment, view);
                return;
            case 2:
                CouponListFragment.onHasGainedTabClick(this.fragment, view);
                return;
            default:
                CouponListFragment.onCloseClick(this.fragment, view);
                return;
        }
    }
}
