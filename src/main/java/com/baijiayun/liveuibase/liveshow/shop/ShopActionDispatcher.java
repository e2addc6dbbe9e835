/*
 * Serves as the stream callback for several shop screens. Each instance holds a target and a
 * caseId, and accept or test forwards its argument plus the target to a static handler on
 * ProductAdapter, ProductSettingFragment, SearchFragment, ShopExplainFragment or SortFragment.
 * caseId is fixed at construction, so one instance reaches the same handler for every value it
 * receives. The ids handled by test are separate from those handled by accept, and nothing here
 * stops an instance from being called through the other method.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import rm.f_2;
import rm.o_2;

import zn.l_2;

public final class ShopActionDispatcher implements f_2, o_2 {
    /**
     * Selects the handler; it is set once in the constructor, so every call on this instance takes
     * the same route.
     */
    public final int caseId;
    /**
     * Passed unchanged as the first argument to whichever handler caseId selects; this class never
     * reads it itself.
     */
    public final l_2 target;

    public ShopActionDispatcher(l_2 target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public void accept(Object arg1) {
        // Ids 0 to 2 go to ProductAdapter, 3 to ProductSettingFragment, 4 to 10 to SearchFragment,
        // 11 to 16 plus 18, 20 and 22 to ShopExplainFragment, and 23 to 27 to SortFragment.
        switch (caseId) {
            case 0: {
                // arg1 is passed on as a plain Object with no cast in this class, so any type
                // check happens inside the handler.
                ProductAdapter.dispatchInventoryUpdate(target, arg1);
                break;
            }
            case 1: {
                ProductAdapter.dispatchFlashSaleUpdate(target, arg1);
                break;
            }
            case 2: {
                ProductAdapter.dispatchInventoryTick(target, arg1);
                break;
            }
            case 3: {
                ProductSettingFragment.acceptSettingUpdate(target, arg1);
                break;
            }
            case 4: {
                SearchFragment.acceptSearchResult(target, arg1);
                break;
            }
            case 5: {
                SearchFragment.acceptSoldCountChange(target, arg1);
                break;
            }
            case 6: {
                SearchFragment.acceptInventoryChange(target, arg1);
                break;
            }
            case 7: {
                SearchFragment.acceptFlashSaleChange(target, arg1);
                break;
            }
            case 8: {
                SearchFragment.acceptSellProductChange(target, arg1);
                break;
            }
            case 9: {
                SearchFragment.acceptProductListChange(target, arg1);
                break;
            }
            case 10: {
                SearchFragment.acceptSearchError(target, arg1);
                break;
            }
            case 11: {
                ShopExplainFragment.lambdaHandleInventory11(target, arg1);
                break;
            }
            case 12: {
                ShopExplainFragment.lambdaHandleInventory12(target, arg1);
                break;
            }
            case 13: {
                ShopExplainFragment.lambdaShowExplainProductBig15(target, arg1);
                break;
            }
            case 14: {
                ShopExplainFragment.lambdaHandleFlashSale9(target, arg1);
                break;
            }
            case 15: {
                ShopExplainFragment.lambdaInitSuccess0(target, arg1);
                break;
            }
            case 16: {
                ShopExplainFragment.lambdaInitSuccess1(target, arg1);
                break;
            }
            // Ids 17, 19 and 21 have no case in accept; an accept call on an instance built with
            // one of them skips these branches and reaches the default.
            case 18: {
                ShopExplainFragment.lambdaInitSuccess4(target, arg1);
                break;
            }
            case 20: {
                ShopExplainFragment.lambdaInitSuccess6(target, arg1);
                break;
            }
            case 22: {
                ShopExplainFragment.lambdaInitSuccess8(target, arg1);
                break;
            }
            case 23: {
                SortFragment.consumeSortedProducts(target, arg1);
                break;
            }
            case 24: {
                SortFragment.consumeSoldCountChange(target, arg1);
                break;
            }
            case 25: {
                SortFragment.consumeInventoryChange(target, arg1);
                break;
            }
            case 26: {
                SortFragment.consumeFlashSaleChange(target, arg1);
                break;
            }
            case 27: {
                SortFragment.consumeSaveResult(target, arg1);
                break;
            }
            // Catches every id without its own case, such as 28, -1, or the test ids 17, 19 and
            // 21, and sends the value to the save-error consumer.
            default: {
                SortFragment.consumeSaveError(target, arg1);
                break;
            }
        }
    }

    @Override
    public boolean test(Object arg1) {
        // Only 17 and 19 have their own branches; every other id, including accept ids such as 0
        // or 23, reaches testInitSuccess7, and the handler's boolean is returned unchanged.
        switch (caseId) {
            case 17: {
                return ShopExplainFragment.testInitSuccess3(target, arg1);
            }
            case 19: {
                return ShopExplainFragment.testInitSuccess5(target, arg1);
            }
            default: {
                return ShopExplainFragment.testInitSuccess7(target, arg1);
            }
        }
    }
}
