/*
 * Holds typed references to every view of the shop fragment layout, so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which inflates the layout and hands
 * the root to bind, or calls bind directly on a root that is already inflated. bind looks up each
 * required child id in a fixed order and stops at the first absent one, throwing with that id's
 * resource name. When all lookups succeed, every field is set once and never changes afterwards.
 * The root must be a ConstraintLayout, and it also serves as liveShowShopRootContainer.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.baijiayun.livebase.widgets.view.webview.ControllerWebView;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private, so instances come only from bind, after every view has been found.
 */
public final class BjyShowFragmentShopBinding implements ViewBinding {
    /**
     * Exposed through getRoot; it is the same object as liveShowShopRootContainer, since bind
     * fills both from one root.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout fragmentMoreContainer;
    public final FrameLayout fragmentReplaceContainer;
    public final AppCompatTextView iconCouponTv;
    public final AppCompatTextView iconProductTv;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivMore;
    public final AppCompatImageView ivSearch;
    public final AppCompatImageView ivSort;
    public final ControllerWebView liveShowProductDetailWebview;
    public final TextView liveShowProductEmptyDesc;
    public final AppCompatImageView liveShowProductEmptyIcon;
    public final Button liveShowProductEmptyRefresh;
    public final ConstraintLayout liveShowShopContainer;
    /**
     * Typed as plain View, so any view class under this id is accepted with no cast; viewDiv works
     * the same way.
     */
    public final View liveShowShopDivideLive;
    /**
     * Not looked up among the children: bind sets it to the root itself.
     */
    public final ConstraintLayout liveShowShopRootContainer;
    public final RecyclerView recyclerView;
    public final Switch showShopSw;
    public final TextView showShopTv;
    public final TabLayout tlShop;
    public final TextView tvMore;
    public final TextView tvSearch;
    public final TextView tvSort;
    public final TextView tvStuCount;
    public final View viewDiv;

    /**
     * Only bind calls this, and only after every argument has passed its null check.
     */
    private BjyShowFragmentShopBinding(ConstraintLayout rootView, FrameLayout fragmentMoreContainer,
            FrameLayout fragmentReplaceContainer, AppCompatTextView iconCouponTv, AppCompatTextView iconProductTv,
            AppCompatImageView ivClose, AppCompatImageView ivMore, AppCompatImageView ivSearch,
            AppCompatImageView ivSort, ControllerWebView liveShowProductDetailWebview, TextView liveShowProductEmptyDesc,
            AppCompatImageView liveShowProductEmptyIcon, Button liveShowProductEmptyRefresh,
            ConstraintLayout liveShowShopContainer, View liveShowShopDivideLive,
            ConstraintLayout liveShowShopRootContainer, RecyclerView recyclerView, Switch showShopSw,
            TextView showShopTv, TabLayout tlShop, TextView tvMore, TextView tvSearch, TextView tvSort,
            TextView tvStuCount, View viewDiv) {
        this.rootView = rootView;
        this.fragmentMoreContainer = fragmentMoreContainer;
        this.fragmentReplaceContainer = fragmentReplaceContainer;
        this.iconCouponTv = iconCouponTv;
        this.iconProductTv = iconProductTv;
        this.ivClose = ivClose;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.ivSort = ivSort;
        this.liveShowProductDetailWebview = liveShowProductDetailWebview;
        this.liveShowProductEmptyDesc = liveShowProductEmptyDesc;
        this.liveShowProductEmptyIcon = liveShowProductEmptyIcon;
        this.liveShowProductEmptyRefresh = liveShowProductEmptyRefresh;
        this.liveShowShopContainer = liveShowShopContainer;
        this.liveShowShopDivideLive = liveShowShopDivideLive;
        this.liveShowShopRootContainer = liveShowShopRootContainer;
        this.recyclerView = recyclerView;
        this.showShopSw = showShopSw;
        this.showShopTv = showShopTv;
        this.tlShop = tlShop;
        this.tvMore = tvMore;
        this.tvSearch = tvSearch;
        this.tvSort = tvSort;
        this.tvStuCount = tvStuCount;
        this.viewDiv = viewDiv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is built without parent layout params and the
     * caller must attach it itself.
     */
    public static BjyShowFragmentShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    public static BjyShowFragmentShopBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is still passed while attachToRoot is false, so the root's layout_ attributes
        // become layout params suited to that parent; adding the view is left to the step below.
        View root = inflater.inflate(R.layout.bjy_show_fragment_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is absent. A
     * view that is present but of another type throws ClassCastException at its cast instead.
     */
    public static BjyShowFragmentShopBinding bind(View rootView) {
        // Holds the id being checked; after a break it names the missing view for the message
        // below.
        int id;
        // A null lookup breaks out of this labeled block to the throw, skipping the return; only a
        // full pass reaches the constructor.
        missingId: {
            id = R.id.fragment_more_container;
            // Casting null succeeds in Java, so the null check after each cast is what catches an
            // absent view; a present view of the wrong type fails at the cast.
            FrameLayout fragmentMoreContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentMoreContainer == null) {
                break missingId;
            }
            id = R.id.fragment_replace_container;
            FrameLayout fragmentReplaceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReplaceContainer == null) {
                break missingId;
            }
            id = R.id.icon_coupon_tv;
            AppCompatTextView iconCouponTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconCouponTv == null) {
                break missingId;
            }
            id = R.id.icon_product_tv;
            AppCompatTextView iconProductTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconProductTv == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_more;
            AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.iv_search;
            AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.iv_sort;
            AppCompatImageView ivSort = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }
            id = R.id.live_show_product_detail_webview;
            ControllerWebView liveShowProductDetailWebview = (ControllerWebView) ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductDetailWebview == null) {
                break missingId;
            }
            id = R.id.live_show_product_empty_desc;
            TextView liveShowProductEmptyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductEmptyDesc == null) {
                break missingId;
            }
            id = R.id.live_show_product_empty_icon;
            AppCompatImageView liveShowProductEmptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductEmptyIcon == null) {
                break missingId;
            }
            id = R.id.live_show_product_empty_refresh;
            Button liveShowProductEmptyRefresh = (Button) ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductEmptyRefresh == null) {
                break missingId;
            }
            id = R.id.live_show_shop_container;
            ConstraintLayout liveShowShopContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (liveShowShopContainer == null) {
                break missingId;
            }
            id = R.id.live_show_shop_divide_live;
            // No cast here, so only absence can fail this step.
            View liveShowShopDivideLive = ViewBindings.findChildViewById(rootView, id);
            if (liveShowShopDivideLive == null) {
                break missingId;
            }
            // A cast, not a lookup, and id is left unchanged; a root that is not a
            // ConstraintLayout throws ClassCastException here, after the fourteen lookups before
            // it have passed.
            ConstraintLayout liveShowShopRootContainer = (ConstraintLayout) rootView;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.show_shop_sw;
            Switch showShopSw = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (showShopSw == null) {
                break missingId;
            }
            id = R.id.show_shop_tv;
            TextView showShopTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (showShopTv == null) {
                break missingId;
            }
            id = R.id.tl_shop;
            TabLayout tlShop = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tlShop == null) {
                break missingId;
            }
            id = R.id.tv_more;
            TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.tv_sort;
            TextView tvSort = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }
            id = R.id.tv_stu_count;
            TextView tvStuCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStuCount == null) {
                break missingId;
            }
            id = R.id.view_div;
            View viewDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewDiv == null) {
                break missingId;
            }
            // Reached only when all twenty-three lookups succeeded; the root is cast again for the
            // private field, the same object as liveShowShopRootContainer.
            return new BjyShowFragmentShopBinding((ConstraintLayout) rootView, fragmentMoreContainer,
                    fragmentReplaceContainer, iconCouponTv, iconProductTv, ivClose, ivMore, ivSearch, ivSort,
                    liveShowProductDetailWebview, liveShowProductEmptyDesc, liveShowProductEmptyIcon,
                    liveShowProductEmptyRefresh, liveShowShopContainer, liveShowShopDivideLive,
                    liveShowShopRootContainer, recyclerView, showShopSw, showShopTv, tlShop, tvMore, tvSearch, tvSort,
                    tvStuCount, viewDiv);
        }
        // getResourceName turns the int id into a package:type/entry string. For example, if the
        // two containers are found but icon_coupon_tv is absent, id still holds
        // R.id.icon_coupon_tv at the break, so the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
