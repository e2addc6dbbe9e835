/*
 * Adapts two coupon comparison functions to java.util.Comparator by passing the stored p_2 and
 * both items through. The delegate's result is returned unchanged, so its sign alone sets the sort
 * order.
 */
package com.baijiayun.liveuibase.liveshow.coupon;

import java.util.Comparator;

import zn.p_2;

// Delegates comparison to the coupon comparator selected by classId.
public final class CouponListComparator implements Comparator {
    public final int classId;
    public final p_2 function;

    public CouponListComparator(p_2 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Only code 0 selects the fetchMyCouponList$1 comparison; any other code uses
        // CouponListFragment's.
        switch (this.classId) {
            case 0:
                return CouponListFragment$fetchMyCouponList$1.compareCoupons(this.function, obj, obj2);
            default:
                return CouponListFragment.compareCoupons(this.function, obj, obj2);
        }
    }
}
