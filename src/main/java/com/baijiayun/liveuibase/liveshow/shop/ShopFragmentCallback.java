/*
 * Adapts shop-screen events from three callback shapes into static handlers, most on ShopFragment
 * and one on ShopExplainFragment: accept and test with a value, and onComplete with none. The
 * stored fragment and the incoming value are cast to the types each handler expects, so the caseId
 * given at construction must match both the fragment's class and the type the source emits. Each
 * method has its own default branch, so an id routed to the wrong method still lands on some
 * handler rather than doing nothing.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import com.baijiayun.livecore.models.LPLiveProductInventoryModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.liveuibase.base.BasePadFragment;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

import java.util.List;

import rm.f_2;
import rm.o_2;

public final class ShopFragmentCallback implements f_2, o_2, ControllerWebView.IOnOptListener {
    public final int caseId;
    /**
     * Held as the base type so that both shop fragments fit; the cast inside each branch fixes the
     * concrete type and is checked only at call time.
     */
    public final BasePadFragment fragment;

    public ShopFragmentCallback(BasePadFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object arg1) {
        // Ids 1, 2, 8 and 13 have no case here; if accept were called on such an instance, it
        // would run the default flash-sale handler.
        switch (caseId) {
            case 0: {
                // A null value passes the Integer cast unchanged; a value of any other class
                // throws ClassCastException here, before the handler runs.
                ShopFragment.onRefreshProductList((ShopFragment) fragment, (Integer) arg1);
                break;
            }
            case 3: {
                ShopFragment.onCouponIconVisibleChanged((ShopFragment) fragment, (Boolean) arg1);
                break;
            }
            case 4: {
                // The raw List cast checks only that the value is a List, not the type of its
                // elements.
                ShopFragment.onProductListChanged((ShopFragment) fragment, (List) arg1);
                break;
            }
            case 5: {
                ShopFragment.onProductCountChanged((ShopFragment) fragment, (Integer) arg1);
                break;
            }
            case 6: {
                ShopFragment.handleShowShopState((ShopFragment) fragment, (Boolean) arg1);
                break;
            }
            case 7: {
                ShopFragment.onSellProductsChanged((ShopFragment) fragment, (LPLiveProductModel) arg1);
                break;
            }
            case 9: {
                ShopFragment.onProductDataRefresh((ShopFragment) fragment, (Boolean) arg1);
                break;
            }
            case 10: {
                ShopFragment.onSoldCountChanged((ShopFragment) fragment, (LPLiveProductModel) arg1);
                break;
            }
            case 11: {
                ShopFragment.onInventoryChanged((ShopFragment) fragment, (LPLiveProductInventoryModel) arg1);
                break;
            }
            // Reached by any id not listed above, such as 12, so a FlashSaleInfo value is expected
            // for those ids.
            default: {
                ShopFragment.onFlashSaleCountChanged((ShopFragment) fragment, (LPLiveProductModel.FlashSaleInfo) arg1);
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        // 13 hides the ShopFragment detail web view; any other id casts the fragment to
        // ShopExplainFragment, so a ShopFragment instance built with, for example, 14 would throw
        // here.
        switch (caseId) {
            case 13: {
                ShopFragment.hideProductDetailWebView((ShopFragment) fragment);
                break;
            }
            default: {
                ShopExplainFragment.lambdaOpenProductDetail18((ShopExplainFragment) fragment);
                break;
            }
        }
    }

    @Override
    public boolean test(Object arg1) {
        // All three branches cast the value to Boolean and return the handler's answer unchanged;
        // 1 and 2 have their own cases, and every other id, for example 8, uses the enabled check.
        switch (caseId) {
            case 1: {
                return ShopFragment.isStudentUserVisible((ShopFragment) fragment, (Boolean) arg1);
            }
            case 2: {
                return ShopFragment.isCouponEntryEnabled((ShopFragment) fragment, (Boolean) arg1);
            }
            default: {
                return ShopFragment.isStudentUserEnabled((ShopFragment) fragment, (Boolean) arg1);
            }
        }
    }
}
