/*
 * Forwards clicks on a product's buy, shelf, detail and explain controls to static ProductAdapter
 * handlers. The product model is bound when the listener is built, and caseId is fixed then to
 * choose the handler, so one instance always drives the same action for the same product.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.view.View;

import com.baijiayun.livecore.models.LPLiveProductModel;

public final class ProductItemClickListener implements View.OnClickListener {
    public final int caseId;
    public final ProductAdapter adapter;
    /**
     * Product the handler acts on, held by reference, so the handler sees the model's fields as
     * they are at click time, not as they were at bind time.
     */
    public final LPLiveProductModel model;

    public ProductItemClickListener(ProductAdapter adapter, LPLiveProductModel model, int caseId) {
        this.caseId = caseId;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // Ids 0 to 4 map one-to-one to buy, shelf-on, show-detail, shelf-off and open-detail; any
        // other id, for example 5 or -1, reaches the default and runs the explain handler.
        switch (caseId) {
            case 0: {
                ProductAdapter.onBuyClick(adapter, model, v);
                break;
            }
            case 1: {
                ProductAdapter.onShelfOnClick(adapter, model, v);
                break;
            }
            case 2: {
                ProductAdapter.onShowDetailClick(adapter, model, v);
                break;
            }
            case 3: {
                ProductAdapter.onShelfOffClick(adapter, model, v);
                break;
            }
            case 4: {
                ProductAdapter.onOpenDetailClick(adapter, model, v);
                break;
            }
            default: {
                ProductAdapter.onExplainClick(adapter, model, v);
                break;
            }
        }
    }
}
