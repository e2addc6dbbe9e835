/*
 * Sends a click to the settings screen or the search screen, casting the stored fragment to the
 * class the chosen static handler takes.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.view.View;

import com.baijiayun.liveuibase.base.BasePadFragment;

public final class ShopFragmentClickListener implements View.OnClickListener {
    public final int caseId;
    public final BasePadFragment fragment;

    public ShopFragmentClickListener(BasePadFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // caseId 0 requires a ProductSettingFragment and every other id requires a SearchFragment;
        // a mismatch fails with ClassCastException at click time.
        switch (caseId) {
            case 0: {
                ProductSettingFragment.onSettingViewClick((ProductSettingFragment) fragment, v);
                break;
            }
            default: {
                SearchFragment.onSearchViewClick((SearchFragment) fragment, v);
                break;
            }
        }
    }
}
