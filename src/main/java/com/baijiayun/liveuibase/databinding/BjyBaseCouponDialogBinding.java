/*
 * Gives typed access to the views of the bjy_base_coupon_dialog layout. inflate builds the view
 * tree from that resource, can add it to a parent, and then passes the root to bind. bind looks up
 * twenty-one child views by ID in turn and either returns an instance holding all of them or
 * throws, naming the first ID it could not find. The private constructor is reached only from
 * bind, so every instance has every reference set. All fields are final, so a binding never
 * changes after it is created.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseCouponDialogBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which the ViewBinding interface requires. It is
     * the same object bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Non-null in every instance, because bind breaks out before reaching the constructor whenever
     * a lookup returns null. The same holds for each public view field below.
     */
    public final ConstraintLayout bigContainer;

    public final TextView btn;

    public final ImageView closeIv;

    public final ConstraintLayout container;

    public final TextView contentTv;

    public final ConstraintLayout couponSmallContainer;

    public final ConstraintLayout couponTimerContainer;

    public final TextView couponTimerTv;

    public final TextView descTv;

    public final LinearLayout gainContainer;

    public final TextView limitDescTv;

    public final TextView negativeBtn;

    public final TextView positiveBtn;

    public final TextView smallBtn;

    public final ImageView smallCloseIv;

    public final ConstraintLayout smallContainer;

    public final TextView smallContentTv;

    public final TextView smallDescTv;

    public final TextView smallTitleTv;

    public final TextView titleTv;

    public final TextView useBtn;

    /**
     * Stores the arguments without any checks. bind passes them by position, and thirteen of the
     * parameters are TextView, so swapping two of them in the call still compiles but binds those
     * fields to the wrong views.
     */
    private BjyBaseCouponDialogBinding(ConstraintLayout rootView, ConstraintLayout bigContainer,
                                      TextView btn, ImageView closeIv, ConstraintLayout container,
                                      TextView contentTv, ConstraintLayout couponSmallContainer,
                                      ConstraintLayout couponTimerContainer, TextView couponTimerTv,
                                      TextView descTv, LinearLayout gainContainer, TextView limitDescTv,
                                      TextView negativeBtn, TextView positiveBtn, TextView smallBtn,
                                      ImageView smallCloseIv, ConstraintLayout smallContainer,
                                      TextView smallContentTv, TextView smallDescTv, TextView smallTitleTv,
                                      TextView titleTv, TextView useBtn) {
        this.rootView = rootView;
        this.bigContainer = bigContainer;
        this.btn = btn;
        this.closeIv = closeIv;
        this.container = container;
        this.contentTv = contentTv;
        this.couponSmallContainer = couponSmallContainer;
        this.couponTimerContainer = couponTimerContainer;
        this.couponTimerTv = couponTimerTv;
        this.descTv = descTv;
        this.gainContainer = gainContainer;
        this.limitDescTv = limitDescTv;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.smallBtn = smallBtn;
        this.smallCloseIv = smallCloseIv;
        this.smallContainer = smallContainer;
        this.smallContentTv = smallContentTv;
        this.smallDescTv = smallDescTv;
        this.smallTitleTv = smallTitleTv;
        this.titleTv = titleTv;
        this.useBtn = useBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root object on every call.
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent to build layout params from, and the
     * root's layout_ attributes from the XML are not applied. The caller attaches the returned
     * root itself.
     */
    public static BjyBaseCouponDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyBaseCouponDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true. The parent still supplies
        // layout params for the root, and inflate returns the inflated root rather than the
        // parent; with attachToRoot true it would return the parent, which bind cannot use.
        View root = inflater.inflate(R.layout.bjy_base_coupon_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws if the layout lacks a required view. The view is already added to parent at that
        // point if attachToParent was true.
        return bind(root);
    }

    /**
     * Throws NullPointerException when a child is missing. A found view whose class differs from
     * its cast throws ClassCastException. A rootView that is not a ConstraintLayout fails the same
     * way, but only after all children were found.
     */
    public static BjyBaseCouponDialogBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // The labeled block lets every failed lookup jump with a single break to the throw below.
        // The block ends in a return, so the code after it runs only through a break.
        missingId: {
            // id is declared outside the block so that after a break it still holds the ID whose
            // lookup failed. For example, if big_container is found but btn is not, id equals
            // R.id.btn when control leaves the block.
            id = R.id.big_container;
            // The cast runs before the null check. If a view with this ID has another class,
            // ClassCastException is thrown here, before any later ID is checked, even if one of
            // those later IDs is missing.
            ConstraintLayout bigContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bigContainer == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the field names. If btn and use_btn are
            // both missing, btn is the one reported.
            id = R.id.btn;
            TextView btn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.coupon_small_container;
            ConstraintLayout couponSmallContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (couponSmallContainer == null) {
                break missingId;
            }

            id = R.id.coupon_timer_container;
            ConstraintLayout couponTimerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (couponTimerContainer == null) {
                break missingId;
            }

            id = R.id.coupon_timer_tv;
            TextView couponTimerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponTimerTv == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.gain_container;
            LinearLayout gainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gainContainer == null) {
                break missingId;
            }

            id = R.id.limit_desc_tv;
            TextView limitDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (limitDescTv == null) {
                break missingId;
            }

            id = R.id.negative_btn;
            TextView negativeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (negativeBtn == null) {
                break missingId;
            }

            id = R.id.positive_btn;
            TextView positiveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }

            id = R.id.small_btn;
            TextView smallBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (smallBtn == null) {
                break missingId;
            }

            id = R.id.small_close_iv;
            ImageView smallCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (smallCloseIv == null) {
                break missingId;
            }

            id = R.id.small_container;
            ConstraintLayout smallContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (smallContainer == null) {
                break missingId;
            }

            id = R.id.small_content_tv;
            TextView smallContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (smallContentTv == null) {
                break missingId;
            }

            id = R.id.small_desc_tv;
            TextView smallDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (smallDescTv == null) {
                break missingId;
            }

            id = R.id.small_title_tv;
            TextView smallTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (smallTitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.use_btn;
            TextView useBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (useBtn == null) {
                break missingId;
            }

            // The only way out of bind that yields a result. The arguments must stay in the
            // constructor's parameter order, because the compiler checks only their types.
            return new BjyBaseCouponDialogBinding((ConstraintLayout) rootView, bigContainer, btn,
                    closeIv, container, contentTv, couponSmallContainer, couponTimerContainer,
                    couponTimerTv, descTv, gainContainer, limitDescTv, negativeBtn, positiveBtn,
                    smallBtn, smallCloseIv, smallContainer, smallContentTv, smallDescTv,
                    smallTitleTv, titleTv, useBtn);
        }
        // The String shares its name with the label, which compiles because Java keeps labels and
        // variables apart. getResourceName gives the package:type/entry form of the ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName either returns a name or throws Resources.NotFoundException, so concat
        // always gets a string. For a missing btn, the message ends in ":id/btn".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
