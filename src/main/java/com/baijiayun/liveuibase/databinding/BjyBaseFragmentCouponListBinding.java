/*
 * Inflates the bjy_base_fragment_coupon_list layout, or wraps a view tree already inflated from
 * it, and keeps final references to its ConstraintLayout root and seven child views. Both inflate
 * overloads end in bind, which looks up the children by id in a fixed order and throws on the
 * first one missing. The root appears twice, through getRoot and as the public
 * liveShowCouponRootContainer field. A built instance carries no state beyond these references.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentCouponListBinding implements ViewBinding {

    /**
     * The same object as liveShowCouponRootContainer. getRoot returns it already typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView closeIv;

    public final AppCompatTextView hasGainedTv;

    public final ConstraintLayout liveShowCouponContainer;

    public final ConstraintLayout liveShowCouponRootContainer;

    public final RecyclerView recyclerView;

    /**
     * viewDiv and viewDivH are plain View with no cast in bind, so any view class under view_div
     * and view_div_h is accepted.
     */
    public final View viewDiv;

    public final View viewDivH;

    public final AppCompatTextView waitGainTv;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null.
     */
    private BjyBaseFragmentCouponListBinding(
            ConstraintLayout rootView,
            ImageView closeIv,
            AppCompatTextView hasGainedTv,
            ConstraintLayout liveShowCouponContainer,
            ConstraintLayout liveShowCouponRootContainer,
            RecyclerView recyclerView,
            View viewDiv,
            View viewDivH,
            AppCompatTextView waitGainTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.hasGainedTv = hasGainedTv;
        this.liveShowCouponContainer = liveShowCouponContainer;
        this.liveShowCouponRootContainer = liveShowCouponRootContainer;
        this.recyclerView = recyclerView;
        this.viewDiv = viewDiv;
        this.viewDivH = viewDivH;
        this.waitGainTv = waitGainTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyBaseFragmentCouponListBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    public static BjyBaseFragmentCouponListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with false and adds the view by hand, so bind always receives the layout's own
        // root. A given parent still supplies that root's layout params.
        View root = inflater.inflate(R.layout.bjy_base_fragment_coupon_list, parent, false);
        // A true flag needs a non-null parent for the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is missing.
     */
    public static BjyBaseFragmentCouponListBinding bind(View rootView) {
        // Leaving the block means the view with this id was not found.
        int id;
        missingId:
        {
            // id is updated before each lookup, so a break leaves it on the failing id. With
            // close_iv and wait_gain_tv both missing, the message names close_iv, because it is
            // checked first.
            id = R.id.close_iv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.has_gained_tv;
            AppCompatTextView hasGainedTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (hasGainedTv == null) {
                break missingId;
            }

            id = R.id.live_show_coupon_container;
            ConstraintLayout liveShowCouponContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (liveShowCouponContainer == null) {
                break missingId;
            }

            // The root itself serves as this container, so no lookup is made. The cast runs here,
            // partway through. A missing close_iv, has_gained_tv or live_show_coupon_container
            // still throws NullPointerException first. After those, a root that is not a ConstraintLayout
            // throws ClassCastException, even if later views are missing.
            ConstraintLayout liveShowCouponRootContainer = (ConstraintLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.view_div;
            View viewDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewDiv == null) {
                break missingId;
            }

            id = R.id.view_div_h;
            View viewDivH = ViewBindings.findChildViewById(rootView, id);
            if (viewDivH == null) {
                break missingId;
            }

            id = R.id.wait_gain_tv;
            AppCompatTextView waitGainTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (waitGainTv == null) {
                break missingId;
            }

            // The same root object fills both the rootView and liveShowCouponRootContainer
            // parameters.
            return new BjyBaseFragmentCouponListBinding(
                    liveShowCouponRootContainer,
                    closeIv,
                    hasGainedTv,
                    liveShowCouponContainer,
                    liveShowCouponRootContainer,
                    recyclerView,
                    viewDiv,
                    viewDivH,
                    waitGainTv);
        }

        // getResourceName gives the id's package:type/entry name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
