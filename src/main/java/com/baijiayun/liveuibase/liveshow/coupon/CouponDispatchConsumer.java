/*
 * Routes each value from an f_2 accept call, together with the l_2 given at construction, to one
 * of thirteen static coupon callbacks. The final classId fixed when the consumer is built decides
 * the target for every value it receives, so one instance always reaches the same callback.
 */
package com.baijiayun.liveuibase.liveshow.coupon;

import rm.f_2;

import zn.l_2;

// Forwards each accepted value to the coupon callback selected by classId.
public final class CouponDispatchConsumer implements f_2 {
    public final int classId;
    public final l_2 function;

    public CouponDispatchConsumer(l_2 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Codes 0 to 6 go to CouponDialogFragment callbacks, 7 to 10 go to CouponListFragment, and
        // 11 goes to CouponListFragment$onViewCreated$9.
        switch (this.classId) {
            case 0:
                CouponDialogFragment.acceptUseCouponResult(this.function, obj);
                return;
            case 1:
                CouponDialogFragment.acceptProductResult(this.function, obj);
                return;
            case 2:
                CouponDialogFragment.acceptCloseTimer(this.function, obj);
                return;
            case 3:
                CouponDialogFragment.acceptUseCouponLambda(this.function, obj);
                return;
            case 4:
                CouponDialogFragment.acceptGainCoupon(this.function, obj);
                return;
            case 5:
                CouponDialogFragment.acceptGainCouponError(this.function, obj);
                return;
            case 6:
                CouponDialogFragment.acceptClickEvent(this.function, obj);
                return;
            case 7:
                CouponListFragment.dispatchMyCouponList(this.function, obj);
                return;
            case 8:
                CouponListFragment.dispatchCouponAll(this.function, obj);
                return;
            case 9:
                CouponListFragment.dispatchCouponChange(this.function, obj);
                return;
            case 10:
                CouponListFragment.dispatchCouponListUpdate(this.function, obj);
                return;
            case 11:
                CouponListFragment$onViewCreated$9.dispatchGainCoupon(this.function, obj);
                return;
            // Any unlisted code, for example 12 or a negative value, reaches dispatchUseCoupon, so
            // an unexpected code still triggers a callback instead of being dropped.
            default:
                CouponListFragment$onViewCreated$9.dispatchUseCoupon(this.function, obj);
                return;
        }
    }
}
