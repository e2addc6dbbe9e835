/*
 * Gives typed access to eighteen views of the shop explain panel, plus its ConstraintLayout root.
 * They include product texts and prices, a buy button text, stock and flash sale labels, close
 * controls, a product icon and a detail web view. inflate builds the tree from the layout and
 * passes it to bind. bind fetches every view through find, casts each to its declared class and
 * hands them to the private constructor, which only stores them. A missing view ends binding with
 * a NullPointerException naming it, and a view of the wrong class ends it with ClassCastException.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.baijiayun.livebase.widgets.view.webview.ControllerWebView;
import com.baijiayun.liveuibase.widgets.CornerImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * The views of bjy_base_shop_explain_fragment.xml that the code reads.
 */
public final class BjyBaseShopExplainFragmentBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot, whose return type narrows ViewBinding's View to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout liveShowFlashSaleStockContainer;
    public final TextView liveShowFlashSaleStockTv;
    /**
     * Declared as plain View, so any view class may carry this id and its cast in bind can never
     * fail; callers get only View methods on it.
     */
    public final View liveShowSoldOutContainer;
    public final ConstraintLayout liveShowSoldStockContainer;
    public final TextView liveShowSoldStockTv;
    public final FrameLayout shopExplainCloseContainer;
    public final ImageView shopExplainCloseSmall;
    public final TextView shopExplainFlashSaleTv;
    public final TextView shopExplainProductBuyBtn;
    public final ConstraintLayout shopExplainProductContainer;
    /**
     * The web view and the icon use this library's own widget classes, so the layout must declare
     * these ids on those classes or their subclasses for bind's casts to pass.
     */
    public final ControllerWebView shopExplainProductDetailWebview;
    public final CornerImageView shopExplainProductIcon;
    public final TextView shopExplainProductName;
    public final TextView shopExplainProductPrice;
    public final LinearLayout shopExplainProductPriceContainer;
    public final TextView shopExplainProductRealPrice;
    public final TextView shopExplainTime;
    public final TextView shopExplainingTv;

    /**
     * Parameters must stay in the same order as the arguments in bind's constructor call. Most are
     * TextViews, so a swap there would still compile and bind the wrong views to the fields.
     */
    private BjyBaseShopExplainFragmentBinding(ConstraintLayout rootView, ConstraintLayout liveShowFlashSaleStockContainer, TextView liveShowFlashSaleStockTv, View liveShowSoldOutContainer, ConstraintLayout liveShowSoldStockContainer, TextView liveShowSoldStockTv, FrameLayout shopExplainCloseContainer, ImageView shopExplainCloseSmall, TextView shopExplainFlashSaleTv, TextView shopExplainProductBuyBtn, ConstraintLayout shopExplainProductContainer, ControllerWebView shopExplainProductDetailWebview, CornerImageView shopExplainProductIcon, TextView shopExplainProductName, TextView shopExplainProductPrice, LinearLayout shopExplainProductPriceContainer, TextView shopExplainProductRealPrice, TextView shopExplainTime, TextView shopExplainingTv) {
        this.rootView = rootView;
        this.liveShowFlashSaleStockContainer = liveShowFlashSaleStockContainer;
        this.liveShowFlashSaleStockTv = liveShowFlashSaleStockTv;
        this.liveShowSoldOutContainer = liveShowSoldOutContainer;
        this.liveShowSoldStockContainer = liveShowSoldStockContainer;
        this.liveShowSoldStockTv = liveShowSoldStockTv;
        this.shopExplainCloseContainer = shopExplainCloseContainer;
        this.shopExplainCloseSmall = shopExplainCloseSmall;
        this.shopExplainFlashSaleTv = shopExplainFlashSaleTv;
        this.shopExplainProductBuyBtn = shopExplainProductBuyBtn;
        this.shopExplainProductContainer = shopExplainProductContainer;
        this.shopExplainProductDetailWebview = shopExplainProductDetailWebview;
        this.shopExplainProductIcon = shopExplainProductIcon;
        this.shopExplainProductName = shopExplainProductName;
        this.shopExplainProductPrice = shopExplainProductPrice;
        this.shopExplainProductPriceContainer = shopExplainProductPriceContainer;
        this.shopExplainProductRealPrice = shopExplainProductRealPrice;
        this.shopExplainTime = shopExplainTime;
        this.shopExplainingTv = shopExplainingTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets parent with attachToRoot false, so the root receives layout params for
     * parent but is attached by hand only when attachToParent is true. attachToParent true
     * therefore requires a non-null parent.
     */
    public static BjyBaseShopExplainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_base_shop_explain_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is missing.
     */
    public static BjyBaseShopExplainFragmentBinding bind(View rootView) {
        // find runs in this order and throws at the first miss. A layout lacking both
        // shop_explain_time and shop_explaining_tv reports only shop_explain_time, after the
        // sixteen earlier views were found.
        ConstraintLayout liveShowFlashSaleStockContainer = (ConstraintLayout) find(rootView, R.id.live_show_flash_sale_stock_container);
        TextView liveShowFlashSaleStockTv = (TextView) find(rootView, R.id.live_show_flash_sale_stock_tv);
        View liveShowSoldOutContainer = (View) find(rootView, R.id.live_show_sold_out_container);
        ConstraintLayout liveShowSoldStockContainer = (ConstraintLayout) find(rootView, R.id.live_show_sold_stock_container);
        TextView liveShowSoldStockTv = (TextView) find(rootView, R.id.live_show_sold_stock_tv);
        FrameLayout shopExplainCloseContainer = (FrameLayout) find(rootView, R.id.shop_explain_close_container);
        ImageView shopExplainCloseSmall = (ImageView) find(rootView, R.id.shop_explain_close_small);
        TextView shopExplainFlashSaleTv = (TextView) find(rootView, R.id.shop_explain_flash_sale_tv);
        TextView shopExplainProductBuyBtn = (TextView) find(rootView, R.id.shop_explain_product_buy_btn);
        ConstraintLayout shopExplainProductContainer = (ConstraintLayout) find(rootView, R.id.shop_explain_product_container);
        ControllerWebView shopExplainProductDetailWebview = (ControllerWebView) find(rootView, R.id.shop_explain_product_detail_webview);
        CornerImageView shopExplainProductIcon = (CornerImageView) find(rootView, R.id.shop_explain_product_icon);
        TextView shopExplainProductName = (TextView) find(rootView, R.id.shop_explain_product_name);
        TextView shopExplainProductPrice = (TextView) find(rootView, R.id.shop_explain_product_price);
        LinearLayout shopExplainProductPriceContainer = (LinearLayout) find(rootView, R.id.shop_explain_product_price_container);
        TextView shopExplainProductRealPrice = (TextView) find(rootView, R.id.shop_explain_product_real_price);
        TextView shopExplainTime = (TextView) find(rootView, R.id.shop_explain_time);
        TextView shopExplainingTv = (TextView) find(rootView, R.id.shop_explaining_tv);
        // The root element must be a ConstraintLayout; another root class fails this cast only
        // after all eighteen lookups succeeded.
        return new BjyBaseShopExplainFragmentBinding((ConstraintLayout) rootView, liveShowFlashSaleStockContainer, liveShowFlashSaleStockTv, liveShowSoldOutContainer, liveShowSoldStockContainer, liveShowSoldStockTv, shopExplainCloseContainer, shopExplainCloseSmall, shopExplainFlashSaleTv, shopExplainProductBuyBtn, shopExplainProductContainer, shopExplainProductDetailWebview, shopExplainProductIcon, shopExplainProductName, shopExplainProductPrice, shopExplainProductPriceContainer, shopExplainProductRealPrice, shopExplainTime, shopExplainingTv);
    }

    /**
     * Shared by every lookup in bind, so each missing id yields the same message, with the id
     * turned into its package:id/entry name by getResourceName.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
