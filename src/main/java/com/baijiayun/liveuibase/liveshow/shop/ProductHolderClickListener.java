/*
 * Routes a click on a product list row to one of two static ProductAdapter handlers, passing the
 * adapter, the row's view holder and the clicked view.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.view.View;

public final class ProductHolderClickListener implements View.OnClickListener {
    public final int caseId;
    public final ProductAdapter adapter;
    public final ProductAdapter.ViewHolder holder;

    public ProductHolderClickListener(ProductAdapter adapter, ProductAdapter.ViewHolder holder, int caseId) {
        this.caseId = caseId;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // caseId 0 runs the top handler; every other value, such as 1 or a negative number, falls
        // to the default and runs the bottom handler.
        switch (caseId) {
            case 0: {
                ProductAdapter.onTopFirstClick(adapter, holder, v);
                break;
            }
            default: {
                ProductAdapter.onBottomLastClick(adapter, holder, v);
                break;
            }
        }
    }
}
