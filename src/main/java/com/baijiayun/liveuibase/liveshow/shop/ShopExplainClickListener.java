/*
 * Turns a click into one of two static ShopExplainFragment handlers, passing the bound fragment
 * and the clicked view.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.view.View;

public final class ShopExplainClickListener implements View.OnClickListener {
    public final int caseId;
    public final ShopExplainFragment fragment;

    public ShopExplainClickListener(ShopExplainFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 selects the small-view handler; every other caseId, not only 1, selects the big-view
        // one.
        switch (caseId) {
            case 0: {
                ShopExplainFragment.lambdaShowExplainProductSmall17(fragment, v);
                break;
            }
            default: {
                ShopExplainFragment.lambdaShowExplainProductBig16(fragment, v);
                break;
            }
        }
    }
}
