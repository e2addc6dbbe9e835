/*
 * A Runnable bound to an Object payload whose class depends on caseId: a ProductAdapter view
 * holder for the two stock-scale resets, or a ShopFragment for the next-page check.
 */
package com.baijiayun.liveuibase.liveshow.shop;

public final class ShopTaskRunnable implements Runnable {
    public final int caseId;
    public final Object payload;

    public ShopTaskRunnable(int caseId, Object payload) {
        this.caseId = caseId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Ids 0 and 1 cast the payload to ProductAdapter.ViewHolder; any other id, such as 2,
        // casts it to ShopFragment before the bottom check runs.
        switch (caseId) {
            case 0: {
                ProductAdapter$handleInventory$disposable$1.resetStockScale((ProductAdapter.ViewHolder) payload);
                break;
            }
            case 1: {
                ProductAdapter$handleInventory$disposable$2.resetStockScale((ProductAdapter.ViewHolder) payload);
                break;
            }
            default: {
                ShopFragment.requestNextPageIfAtBottom((ShopFragment) payload);
                break;
            }
        }
    }
}
