/*
 * Lets one View.OnClickListener class serve seven different CouponDialogFragment click actions.
 * The creator picks an action code at construction, and every later click passes the fragment and
 * the clicked view to the static handler for that code. Both fields are final, so a listener never
 * changes its target.
 */
package com.baijiayun.liveuibase.liveshow.coupon;

import android.view.View;

// Forwards each click to the CouponDialogFragment handler selected by classId.
public final class CouponDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final CouponDialogFragment fragment;

    public CouponDialogClickListener(CouponDialogFragment couponDialogFragment, int classId) {
        this.classId = classId;
        this.fragment = couponDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 5 map one to one onto handlers; any other value, such as 6, 9 or -1, falls to
        // onUseBtnClick.
        switch (this.classId) {
            case 0:
                CouponDialogFragment.onUseCouponClick(this.fragment, view);
                return;
            case 1:
                CouponDialogFragment.collapseToSmall(this.fragment, view);
                return;
            case 2:
                CouponDialogFragment.onSmallCloseClick(this.fragment, view);
                return;
            case 3:
                CouponDialogFragment.showBigCoupon(this.fragment, view);
                return;
            case 4:
                CouponDialogFragment.hideCouponDialog(this.fragment, view);
                return;
            case 5:
                CouponDialogFragment.onCouponEntryClick(this.fragment, view);
                return;
            default:
                CouponDialogFragment.onUseBtnClick(this.fragment, view);
                return;
        }
    }
}
