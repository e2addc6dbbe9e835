/*
 * When run, calls one of three static stock-scale reset methods and passes the bound
 * ShopExplainFragment to it.
 */
package com.baijiayun.liveuibase.liveshow.shop;

public final class ShopExplainRunnable implements Runnable {
    public final int caseId;
    public final ShopExplainFragment fragment;

    public ShopExplainRunnable(ShopExplainFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 and 1 reach the two handleInventory resets, which both take the same fragment; any
        // other id, such as 2, reaches the initSuccess flash-sale reset.
        switch (caseId) {
            case 0: {
                ShopExplainFragment$handleInventory$2.resetSoldStockScale(fragment);
                break;
            }
            case 1: {
                ShopExplainFragment$handleInventory$3.resetSoldStockScale(fragment);
                break;
            }
            default: {
                ShopExplainFragment$initSuccess$9.resetFlashSaleStockScale(fragment);
                break;
            }
        }
    }
}
