/*
 * Routes taps on the shop panel's close, more, sort, coupon, search-close, shop-view and search
 * controls to static ShopFragment handlers. The fragment is already typed as ShopFragment, so no
 * cast is needed and any caseId reaches some handler.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.view.View;

public final class ShopFragmentClickListener2 implements View.OnClickListener {
    public final int caseId;
    public final ShopFragment fragment;

    public ShopFragmentClickListener2(ShopFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Ids 0 to 6 each have one handler; 2 and 3 both concern sorting, with 2 showing the sort
        // screen and 3 handling the sort icon tap.
        switch (caseId) {
            case 0: {
                ShopFragment.onCloseShopClick(fragment, v);
                break;
            }
            case 1: {
                ShopFragment.clickMoreIcon(fragment, v);
                break;
            }
            case 2: {
                ShopFragment.showSortFragment(fragment, v);
                break;
            }
            case 3: {
                ShopFragment.clickSortIcon(fragment, v);
                break;
            }
            case 4: {
                ShopFragment.onCouponClick(fragment, v);
                break;
            }
            case 5: {
                ShopFragment.onSearchCloseClick(fragment, v);
                break;
            }
            case 6: {
                ShopFragment.onShopViewClick(fragment, v);
                break;
            }
            // Any id above 6 or below 0, for example 7, runs the search-icon handler.
            default: {
                ShopFragment.clickSearchIcon(fragment, v);
                break;
            }
        }
    }
}
