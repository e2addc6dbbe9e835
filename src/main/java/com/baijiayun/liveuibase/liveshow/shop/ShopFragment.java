/*
 * Shows the live-show product list as a panel over the room, with controls that depend on the
 * user's role. onViewCreated binds the views and picks a layout per role: teachers and assistants
 * get on-sale and not-on-sale tabs, sort, settings and a shop-visibility switch, while others get
 * product and coupon entries or a product count. It then fills the list from the fragment
 * arguments or the live-show view model, and subscribe() routes the view model's streams into the
 * adapter and the header. Every list change goes through updateProductList, which toggles the
 * empty state and may ask for the next page. Search, sort and settings open as child fragments in
 * two overlay containers. The subscriptions made in subscribe are disposed in onDestroyView.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLiveProductInventoryModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BasePadFragment;
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopBinding;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2;
import com.baijiayun.livebase.widgets.view.webview.ControllerWebView;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A fragment whose fields hold view references from the latest onViewCreated, plus two paging
 * fields (lastReqNextPageTime and lastRecyclerPos) that live as long as the fragment instance.
 */
public class ShopFragment extends BasePadFragment {

    /**
     * Argument key for a Serializable that is expected to be an LPResSellProductModel.
     * onViewCreated reads it once and then removes it, so a later view recreation loads from the
     * view model instead.
     */
    public static final String PRODUCT_LIST = "product_list";
    private RecyclerView recyclerView;
    private ControllerWebView mWebView;
    private CompositeDisposable disposables;
    private BjyShowFragmentShopBinding binding;
    private ImageView ivEmptyIcon;
    private TextView tvEmptyDesc;
    private Button btEmptyRefresh;
    private TextView tvStuCount;
    private ImageView ivSort;
    private TextView tvSort;
    private ImageView ivSearch;
    private TextView tvSearch;
    private ImageView ivMore;
    private TextView tvMore;
    private FrameLayout flContainer;
    private TabLayout tabLayout;
    private ProductAdapter productAdapter;
    private LiveRoom liveRoom;
    private Switch swShowShop;

    private FrameLayout moreContainer;

    private TextView tvShowShop;

    /**
     * Wall-clock time in milliseconds of the last next-page request sent from the touch or scroll
     * listener. A new request needs a gap of more than 1000 ms: a request at 10,000 blocks a touch
     * at 10,800, and a touch at 11,001 is sent. The field starts at 0, so the first check always
     * passes.
     */
    private long lastReqNextPageTime;
    /**
     * First visible list position, updated on every scroll. Because the field outlives the view,
     * onViewCreated can scroll a recreated list back to this position. The value -1 means no
     * position is kept.
     */
    private int lastRecyclerPos = -1;


    @Override
    public int getLayoutId() {
        return R.layout.bjy_show_fragment_shop;
    }

    /**
     * Removes the tab listener held in a field and disposes every subscription made by subscribe,
     * so no stream writes into views that are gone. subscribe builds a fresh set on the next
     * onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabLayout.removeOnTabSelectedListener(listener);
        RxUtils.dispose(disposables);
    }

    /**
     * Reads the selected position from tabLayout rather than from the tab argument. Tab 0 shows
     * the on-sale products with the explained product moved to the front. Any other tab shows the
     * not-on-sale list as it is.
     */
    private TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tabLayout.getSelectedTabPosition();
            if (position == 0) {
                updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));
            } else {
                updateProductList(liveRoom.getLiveShowVM().getProductsNotSale());
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Binds the views and sets up role-specific controls, listeners and list paging, then fills
     * the list, subscribes to the view model and, for live show, restyles and resizes the panel.
     */
    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        liveRoom = routerViewModel.getLiveRoom();
        binding = BjyShowFragmentShopBinding.bind(view);
        flContainer = view.findViewById(R.id.fragment_replace_container);
        moreContainer = view.findViewById(R.id.fragment_more_container);
        // A tap on the dimmed root closes the shop. The inner container below consumes its own
        // taps so that a tap on the panel does not fall through to the root and close it.
        binding.liveShowShopRootContainer.setOnClickListener(it -> onCloseShopClick(it));
        binding.liveShowShopContainer.setOnClickListener(ShopFragment::ignoreClick);

        // When a host callback is registered in CallbackManager, each action is forwarded to it;
        // detail, explain and buy then also close the shop. Without a host callback, detail and
        // buy open the product's buy URL in the embedded web view, while explain and shelf changes
        // do nothing.
        productAdapter = new ProductAdapter(contextReference, liveRoom, false, new ProductAdapter.ProductCallback() {
            @Override
            public void onOpenProductDetail(LPLiveProductModel productModel) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onOpenProductDetail(contextReference, productModel);
                    routerViewModel.getActionCloseShopFragment().setValue(ShopFragment.this);
                } else if (productModel != null) {
                    openProductDetail(productModel.getBuyUrl());
                }
            }

            @Override
            public void onExplainProduct(LPLiveProductModel productModel) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onExplainProduct(contextReference, productModel);
                    routerViewModel.getActionCloseShopFragment().setValue(ShopFragment.this);
                }
            }

            @Override
            public void onOpenBrowserToBuy(LPLiveProductModel productModel) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onOpenBrowserToBuy(contextReference, productModel);
                    routerViewModel.getActionCloseShopFragment().setValue(ShopFragment.this);
                } else if (productModel != null) {
                    openProductDetail(productModel.getBuyUrl());
                }
            }

            @Override
            public void onProductShelfStateChanged(LPLiveProductModel productModel, boolean remove) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onProductShelfStateChanged(contextReference, productModel, remove);
                }
            }

            // Removes the child fragment shown in flContainer (search or sort) and hides that
            // container, which brings the list back.
            @Override
            public void onBackToShop(Fragment fragment) {
                FragmentManager supportFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                flContainer.setVisibility(View.GONE);
            }
        }, routerViewModel.isSupportLiveShow());
        tvStuCount = view.findViewById(R.id.tv_stu_count);
        tabLayout = view.findViewById(R.id.tl_shop);
        mWebView = view.findViewById(R.id.live_show_product_detail_webview);
        // The web view's own control action hides it again.
        mWebView.setOnOptListener(() -> {
            hideProductDetailWebView();
        });
        ivEmptyIcon = view.findViewById(R.id.live_show_product_empty_icon);
        tvEmptyDesc = view.findViewById(R.id.live_show_product_empty_desc);
        btEmptyRefresh = view.findViewById(R.id.live_show_product_empty_refresh);
        ivSort = view.findViewById(R.id.iv_sort);
        tvSort = view.findViewById(R.id.tv_sort);
        ivSearch = view.findViewById(R.id.iv_search);
        tvSearch = view.findViewById(R.id.tv_search);
        ivMore = view.findViewById(R.id.iv_more);
        tvMore = view.findViewById(R.id.tv_more);
        swShowShop= view.findViewById(R.id.show_shop_sw);
        tvShowShop = view.findViewById(R.id.show_shop_tv);
        ivSearch.setOnClickListener(it -> showSearchFragment(it));
        tvSearch.setOnClickListener(it -> clickSearchIcon(it));
        // Teacher and assistant layout. One settings fragment is created per view and reused on
        // every tap of the more icon. Its close listener removes it and hides moreContainer,
        // returning null as the listener's result.
        if (liveRoom.isTeacherOrAssistant()) {
            ProductSettingFragment productSettingFragment = new ProductSettingFragment();
            productSettingFragment.setCloseListener(fragment ->{
                moreContainer.setVisibility(View.GONE);
                FragmentManager supportFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.remove((Fragment) fragment);
                fragmentTransaction.commitAllowingStateLoss();
                return null;
            });

            ivMore.setOnClickListener(v -> {
                showMoreFragment(productSettingFragment, v);
            });
            tvMore.setOnClickListener(it -> clickMoreIcon(it));
            tabLayout.setVisibility(View.VISIBLE);
            // Tab titles are filled before the listener is attached. The list itself is also
            // loaded directly further down, so the first fill does not depend on the tab selection
            // event.
            setTvTeaCount();
            tabLayout.addOnTabSelectedListener(listener);
            tabLayout.selectTab(tabLayout.getTabAt(0), true);
            tvStuCount.setVisibility(View.GONE);

            binding.iconProductTv.setVisibility(View.GONE);
            binding.viewDiv.setVisibility(View.GONE);
            binding.iconCouponTv.setVisibility(View.GONE);

            ivSort.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.VISIBLE);
            ivSort.setOnClickListener(it -> showSortFragment(it));
            tvSort.setOnClickListener(it -> clickSortIcon(it));

            swShowShop.setVisibility(View.VISIBLE);
            // Saved-state restoring is turned off so the switch always takes its value from
            // isProductVisible. The listener is attached before setChecked so that a changed
            // initial value also updates the label; onShowShopCheckedChanged skips the write-back
            // because the value already matches the view model.
            swShowShop.setSaveEnabled(false);
            swShowShop.setShowText(false);
            swShowShop.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onShowShopCheckedChanged(buttonView, isChecked);
            });
            swShowShop.setChecked(liveRoom.getLiveShowVM().isProductVisible());
        } else {
            tabLayout.setVisibility(View.GONE);
            // Admins (as BaseUtilsKt.isAdmin decides) see only the product count. Other users get
            // the product and coupon entries, with the product entry selected.
            if (BaseUtilsKt.isAdmin(routerViewModel.liveRoom)) {
                tvStuCount.setVisibility(View.VISIBLE);
                binding.iconProductTv.setVisibility(View.GONE);
                binding.iconCouponTv.setVisibility(View.GONE);
                binding.viewDiv.setVisibility(View.GONE);
            } else {
                binding.iconProductTv.setVisibility(View.VISIBLE);
                binding.iconCouponTv.setVisibility(View.VISIBLE);
                binding.viewDiv.setVisibility(View.VISIBLE);
                binding.iconProductTv.setSelected(true);
                binding.iconCouponTv.setSelected(false);
            }
            ivSort.setVisibility(View.GONE);
            tvSort.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            swShowShop.setVisibility(View.GONE);
            tvShowShop.setVisibility(View.GONE);
        }
        binding.iconCouponTv.setOnClickListener(this::onCouponClick);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutWrapManager2(getContext()));
        recyclerView.setAdapter(productAdapter);
        // On every touch, if the list cannot scroll any further down and more than 1000 ms have
        // passed since the last request, this asks for the next page. The event is then passed to
        // the view's own onTouchEvent and its result is returned.
        recyclerView.setOnTouchListener((v, event) -> {
            if (!recyclerView.canScrollVertically(2)
                    && System.currentTimeMillis() - lastReqNextPageTime > 1000) {
                liveRoom.getLiveShowVM().requestNextPage();
                lastReqNextPageTime = System.currentTimeMillis();
            }
            return v.onTouchEvent(event);
        });
        // A kept list position is applied once. Then -1, the "nothing kept" value, is restored.
        if (lastRecyclerPos != -1) {
            recyclerView.scrollToPosition(lastRecyclerPos);
            lastRecyclerPos = -1;
        }
        // isSlidingToLast keeps whether the latest scroll moved downward (dy > 0). When scrolling
        // stops, a next page is requested only if the last fully visible item is the final one,
        // the motion was downward and the 1000 ms gap has passed. Example: with 20 items, the last
        // fully visible position must be 19.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当不滚动时
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                        if (isSlidingToLast && System.currentTimeMillis() - lastReqNextPageTime > 1000) {
                            liveRoom.getLiveShowVM().requestNextPage();
                            lastReqNextPageTime = System.currentTimeMillis();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy > 0;
                lastRecyclerPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });

        // First fill. Teachers see the on-sale list. Others use the argument's products when they
        // are a non-empty list, and otherwise the view model's full sell list. The argument is
        // removed afterwards, so a later view recreation uses the view model.
        if (liveRoom.isTeacherOrAssistant()) {
            updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));
            setTvTeaCount();
        } else {
            if (getArguments() != null) {
                Serializable serializable = getArguments().getSerializable(PRODUCT_LIST);
                if (serializable instanceof LPResSellProductModel) {
                    LPResSellProductModel sellProductModel = (LPResSellProductModel) serializable;
                    if (sellProductModel.getProductModels().isEmpty()) {
                        updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getSellProductsAll()));
                    } else {
                        updateProductList(generateTopExplainModelList(sellProductModel.getProductModels()));
                    }
                } else {
                    updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getSellProductsAll()));
                }
                getArguments().remove(PRODUCT_LIST);
            } else {
                updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getSellProductsAll()));
            }
            setTvStuCount(liveRoom.getLiveShowVM().getProductCount());
        }
        // A partner rename of "product" also changes the empty-state text to "暂无" followed by that
        // name.
        if (!TextUtils.isEmpty(liveRoom.getPartnerConfig().productCustomRename)) {
            tvEmptyDesc.setText("暂无" + liveRoom.getPartnerConfig().productCustomRename);
        }
        subscribe();
        // Live-show styling: an 8dp rounded background in the theme's window color. Outside the
        // live EE mode, both the shop panel and flContainer become 400dp wide and as tall as the
        // screen minus the status bar, bottom-aligned (verticalBias 1) and centered horizontally.
        // The context is cast to Activity here, so it must be one.
        if (routerViewModel.isSupportLiveShow()) {
            View shopContainer = view.findViewById(R.id.live_show_shop_container);
            shopContainer.setBackground(new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(view.getContext(), R.attr.base_theme_window_bg_color))
                    .cornerRadius(UtilsKt.getDp(8))
                    .build());
            if (!routerViewModel.isLiveEE()) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) shopContainer.getLayoutParams();
                params.width = UtilsKt.getDp(400);
                params.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
                params.verticalBias = 1;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                shopContainer.setLayoutParams(params);
                ConstraintLayout.LayoutParams flContainerParams = (ConstraintLayout.LayoutParams) flContainer.getLayoutParams();
                flContainerParams.width = UtilsKt.getDp(400);
                flContainerParams.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
                flContainerParams.verticalBias = 1;
                flContainerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                flContainerParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                flContainerParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                flContainer.setLayoutParams(flContainerParams);
            }
            View ivClose = view.findViewById(R.id.iv_close);
            // Non-admins lose the search label and get a close icon instead. The search icon is
            // re-anchored to sit just before the close icon, aligned with it vertically, with an
            // 8dp end margin.
            if (!BaseUtilsKt.isAdmin(routerViewModel.liveRoom)) {
                tvSearch.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams searchIconParams = (ConstraintLayout.LayoutParams) ivSearch.getLayoutParams();
                searchIconParams.setMarginEnd(UtilsKt.getDp(8));
                searchIconParams.topMargin = 0;
                searchIconParams.bottomMargin = 0;
                searchIconParams.endToStart = R.id.iv_close;
                searchIconParams.topToTop = R.id.iv_close;
                searchIconParams.bottomToBottom = R.id.iv_close;
            }
            ivClose.setOnClickListener(this::onSearchCloseClick);
        }
    }

    /**
     * Returns the input list itself when the explained product has an empty id. Otherwise it
     * builds a new list with the explained product first, marked on shelf, followed by every entry
     * with a different id. Example: [A, B, C] with B explained gives [B, A, C]; explaining D,
     * which is not in the list, gives [D, A, B, C]. setOnShelf changes the object the view model
     * returned.
     */
    private List<LPLiveProductModel> generateTopExplainModelList(List<LPLiveProductModel> productModelList) {
        if (TextUtils.isEmpty(liveRoom.getLiveShowVM().getExplainProduct().getId())) {
            return productModelList;
        }
        LPLiveProductModel explainProduct = liveRoom.getLiveShowVM().getExplainProduct();
        explainProduct.setOnShelf(true);
        List<LPLiveProductModel> topExplainProductModelList = new ArrayList<>();
        topExplainProductModelList.add(explainProduct);
        for (LPLiveProductModel productModel : productModelList) {
            if (!Objects.equals(productModel.getId(), explainProduct.getId())) {
                topExplainProductModelList.add(productModel);
            }
        }
        return topExplainProductModelList;
    }

    private void onCloseShopClick(View it) {
        routerViewModel.getActionCloseShopFragment().setValue(ShopFragment.this);
    }

    private static void ignoreClick(View view) {
        // 拦截事件, 不穿透
    }

    /**
     * Updates the label text and color for the new state. The value is pushed to the view model
     * only when it differs, so a change that came from the view model through handleShowShopState
     * is not sent back.
     */
    private void onShowShopCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tvShowShop.setText(getString(R.string.bjy_base_show_show_shop));
            tvShowShop.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_main_text_color));
        } else {
            tvShowShop.setText(getString(R.string.bjy_base_show_hide_shop));
            tvShowShop.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_assistant_text_color));
        }
        if (liveRoom.getLiveShowVM().isProductVisible() != isChecked) {
            liveRoom.getLiveShowVM().setProductVisible(isChecked);
        }
    }

    /**
     * Closes the shop, then opens the coupon list. The value posted is the inverse of the
     * partner's enableControlHiddenCouponUncalimedList flag.
     */
    private void onCouponClick(View view) {
        //关闭购物车
        routerViewModel.getActionCloseShopFragment().setValue(this);
        //打开领券界面
        routerViewModel.getAction2CouponList().setValue(!routerViewModel.liveRoom.getPartnerConfig().enableControlHiddenCouponUncalimedList);
    }

    private void onSearchCloseClick(View view) {
        //关闭购物车
        routerViewModel.getActionCloseShopFragment().setValue(this);
    }

    private void hideProductDetailWebView() {
        mWebView.setVisibility(View.GONE);
    }

    /**
     * replace keeps at most one child in flContainer. The search fragment receives the adapter's
     * callback, so its actions follow the same routing as list rows.
     */
    private void showSearchFragment(View view) {
        flContainer.setVisibility(View.VISIBLE);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(flContainer.getId(), new SearchFragment(productAdapter.getCallback()));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The label forwards to the icon's click listener so both views take the same path; the sort
     * and more labels below do the same.
     */
    private void clickSearchIcon(View view) {
        ivSearch.performClick();
    }

    /**
     * Shows the one settings instance created in onViewCreated, using enter and exit animations
     * and no pop animations.
     */
    private void showMoreFragment(ProductSettingFragment fragment, View view) {
        moreContainer.setVisibility(View.VISIBLE);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.live_dialog_send_msg_enter, R.anim.live_dialog_send_msg_exit, 0, 0);
        fragmentTransaction.replace(moreContainer.getId(), fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void clickMoreIcon(View view) {
        ivMore.performClick();
    }

    /**
     * Replaces whatever is in flContainer with a new sort fragment that receives the adapter's
     * callback.
     */
    private void showSortFragment(View view) {
        flContainer.setVisibility(View.VISIBLE);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(flContainer.getId(), new SortFragment(productAdapter.getCallback()));
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void clickSortIcon(View view) {
        ivSort.performClick();
    }

    /**
     * Handles the throttled empty-state refresh button; the click value is ignored.
     */
    private void onRefreshProductList(Integer integer) throws Exception {
        liveRoom.getLiveShowVM().refreshProductList();
    }

    /**
     * For teachers, the emitted list is ignored: the list for the selected tab is rebuilt from the
     * view model and both tab counts are refreshed. Other users get the emitted list with the
     * explained product moved to the front.
     */
    private void onProductListChanged(List<LPLiveProductModel> lpLiveProductModelList) throws Exception {
        if (liveRoom.isTeacherOrAssistant()) {
            int position = tabLayout.getSelectedTabPosition();
            if (position == 0) {
                updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));
            } else {
                updateProductList(liveRoom.getLiveShowVM().getProductsNotSale());
            }
            setTvTeaCount();
        } else {
            updateProductList(generateTopExplainModelList(lpLiveProductModelList));
        }
    }


    /**
     * Teachers recount both tabs from the view model; others show the emitted count.
     */
    private void onProductCountChanged(Integer count) throws Exception {
        if (liveRoom.isTeacherOrAssistant()) {
            setTvTeaCount();
        } else {
            setTvStuCount(count);
        }
    }

    /**
     * For teachers this syncs the switch, which runs onShowShopCheckedChanged without writing back
     * an equal value. For other users, hiding the shop closes this panel, and showing it changes
     * nothing.
     */
    private void handleShowShopState(Boolean visible) throws Exception {
        if (liveRoom.isTeacherOrAssistant()) {
            swShowShop.setChecked(visible);
        } else {
            if (!visible) {
                routerViewModel.getActionCloseShopFragment().setValue(ShopFragment.this);
            }
        }
    }

    /**
     * Runs when the explained product changes. A teacher on the not-on-sale tab sees no change. In
     * every other case the on-sale list is rebuilt so the new explained product comes first.
     */
    private void onSellProductsChanged(LPLiveProductModel lpLiveProductModel) throws Exception {
        if (tabLayout.getSelectedTabPosition() != 0 && liveRoom.isTeacherOrAssistant()) {
            return;
        }
        updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));
    }

    /**
     * Stream filter that passes only when the current user is a Student; the emitted value is
     * ignored.
     */
    private boolean isStudentUserEnabled(Boolean aBoolean) throws Exception {
        return routerViewModel.liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student;
    }

    /**
     * Redraws every row so a change in price visibility applies to the whole list.
     */
    private void onProductDataRefresh(Boolean aBoolean) throws Exception {
        productAdapter.notifyDataSetChanged();
    }

    /**
     * The next three handlers update single rows through the adapter instead of rebuilding the
     * list.
     */
    private void onSoldCountChanged(LPLiveProductModel lpLiveProductModel) throws Exception {
        productAdapter.updateSoldCountChange(lpLiveProductModel, true);
    }

    private void onInventoryChanged(LPLiveProductInventoryModel lpLiveProductInventoryModel) throws Exception {
        productAdapter.updateSoldInventoryChange(lpLiveProductInventoryModel, true);
    }

    private void onFlashSaleCountChanged(LPLiveProductModel.FlashSaleInfo info) throws Exception {
        productAdapter.updateFlashSaleCountChange(info);
    }

    private boolean isStudentUserVisible(Boolean aBoolean) throws Exception {
        return routerViewModel.liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student;
    }

    /**
     * Stream filter that passes only when the partner config enables the coupon entry; the emitted
     * value is ignored.
     */
    private boolean isCouponEntryEnabled(Boolean aBoolean) throws Exception {
        return liveRoom.getPartnerConfig().enableControlCouponEntry;
    }

    /**
     * The coupon entry and its divider are shown or hidden together.
     */
    private void onCouponIconVisibleChanged(Boolean visible) throws Exception {
        binding.iconCouponTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.viewDiv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Posted after every list update, so it runs after layout, when canScrollVertically reflects
     * the new rows. If the rows do not fill the view, the next page is requested without any
     * scrolling. No time gap is checked on this path.
     */
    private void requestNextPageIfAtBottom() {
        if (!recyclerView.canScrollVertically(2)) {
            liveRoom.getLiveShowVM().requestNextPage();
        }
    }

    /**
     * Fallback when no host callback exists: loads the URL into the embedded web view and shows
     * it.
     */
    private void openProductDetail(String url) {
        //如果没有回调，使用默认行为
        mWebView.resetUrl(url);
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Example: 5 products with no rename gives "共5件商品"; with a rename, that name replaces "商品".
     */
    private void setTvStuCount(int productCount) {
        if (tvStuCount != null) {
            if (TextUtils.isEmpty(liveRoom.getPartnerConfig().productCustomRename)) {
                tvStuCount.setText("共" + productCount + "件商品");
            } else {
                tvStuCount.setText("共" + productCount + "件" + liveRoom.getPartnerConfig().productCustomRename);
            }
        }
    }

    /**
     * Both tabs must exist. Their titles are formatted with the current on-sale and not-on-sale
     * counts.
     */
    private void setTvTeaCount() {
        TabLayout.Tab onSaleTab = tabLayout.getTabAt(0);
        TabLayout.Tab notSaleTab = tabLayout.getTabAt(1);
        if (onSaleTab != null && notSaleTab != null) {
            onSaleTab.setText(getString(R.string.bjy_base_show_on_sale, liveRoom.getLiveShowVM().getProductsOnSale().size()));
            notSaleTab.setText(getString(R.string.bjy_base_show_no_shelf, liveRoom.getLiveShowVM().getProductsNotSale().size()));
        }
    }

    /**
     * Creates a new container each time so onDestroyView can dispose it. Streams that touch views
     * are moved to the main thread, and the refresh button takes at most one click per 1000 ms.
     * When a coupon filter drops an event, the icon keeps the visibility set in onViewCreated.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void subscribe() {
        disposables = new CompositeDisposable();

        // 刷新按钮点击
        disposables.add(RxUtils.clicks(btEmptyRefresh)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onRefreshProductList));


        //商品列表信息变化
        disposables.add(liveRoom.getLiveShowVM().getObservableOfSellProducts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductListChanged));

        // 商品总数变化
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductCountChanged));
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductVisible()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleShowShopState));
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductExplain()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSellProductsChanged));

        // 是否显示商品价格
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductPriceVisible()
                .filter(this::isStudentUserEnabled)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductDataRefresh));

        //  商品售卖总数变化
        disposables.add(liveRoom.getLiveShowVM().getObservableOfSellProductCountChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSoldCountChanged));

        // 商品库存变化
        disposables.add(liveRoom.getLiveShowVM().getObservableOfSellProductInventoryChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInventoryChanged));

        //秒杀信息变化
        disposables.add(liveRoom.getLiveShowVM().getObservableOfFlashSaleCountChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFlashSaleCountChanged));

        // 优惠券入口按钮显示
        disposables.add(liveRoom.getLiveShowVM().getObservableOfCouponIconVisible()
                // 仅学生端
                .filter(this::isStudentUserVisible)
                // 权限控制(partner)
                .filter(this::isCouponEntryEnabled)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCouponIconVisibleChanged));

    }

    /**
     * Hands the list to the adapter and switches between the list and the empty state: an empty
     * list shows the icon, text and refresh button and hides the list. It then posts the bottom
     * check so a short page can pull in more rows.
     */
    private void updateProductList(List<LPLiveProductModel> data) {
        productAdapter.setData(data);
        boolean empty = data.size() == 0;
        ivEmptyIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvEmptyDesc.setVisibility(empty ? View.VISIBLE : View.GONE);
        btEmptyRefresh.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.post(this::requestNextPageIfAtBottom);
    }
}
