/*
 * One LiveData Observer class for thirty handlers spread over four screens. The index set at
 * construction picks the handler, and each handler takes the stored UnaryFunction and the observed
 * value. No cast happens here, so the value reaches the handler as a plain Object. The screen
 * instance is not held either, so any state comes through the function.
 */
package com.baijiayun.liveuiee;

import androidx.lifecycle.Observer;

import functions.UnaryFunction;

public final class RoomLiveDataObserver implements Observer {
    // selects which observer handler the value is forwarded to
    public final int index;
    /**
     * Given to every handler as its first argument. It is the only state this observer carries.
     */
    public final UnaryFunction f$0;

    public RoomLiveDataObserver(UnaryFunction function, int index) {
        this.index = index;
        this.f$0 = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The index ranges map to fixed handler groups. 0 goes to LiveEEInteractiveFragment, 1 to
        // LiveEEMainVideoFragment, 2 to 12 to LiveEERoomActivity and 13 upward to
        // LiveEEToolsFragment.
        switch (index) {
            case 0:
                LiveEEInteractiveFragment.observer$lambda$0(this.f$0, obj);
                return;
            case 1:
                LiveEEMainVideoFragment.observer$lambda$0(this.f$0, obj);
                return;
            case 2:
                // For 2 to 12 the handler number is the index minus 2. Index 7, for example, calls
                // LiveEERoomActivity.observer$lambda$5.
                LiveEERoomActivity.observer$lambda$0(this.f$0, obj);
                return;
            case 3:
                LiveEERoomActivity.observer$lambda$1(this.f$0, obj);
                return;
            case 4:
                LiveEERoomActivity.observer$lambda$2(this.f$0, obj);
                return;
            case 5:
                LiveEERoomActivity.observer$lambda$3(this.f$0, obj);
                return;
            case 6:
                LiveEERoomActivity.observer$lambda$4(this.f$0, obj);
                return;
            case 7:
                LiveEERoomActivity.observer$lambda$5(this.f$0, obj);
                return;
            case 8:
                LiveEERoomActivity.observer$lambda$6(this.f$0, obj);
                return;
            case 9:
                LiveEERoomActivity.observer$lambda$7(this.f$0, obj);
                return;
            case 10:
                LiveEERoomActivity.observer$lambda$8(this.f$0, obj);
                return;
            case 11:
                LiveEERoomActivity.observer$lambda$9(this.f$0, obj);
                return;
            case 12:
                LiveEERoomActivity.observer$lambda$10(this.f$0, obj);
                return;
            case 13:
                // For 13 to 28 the handler number is the index minus 13. Index 20 calls
                // LiveEEToolsFragment.observer$lambda$7.
                LiveEEToolsFragment.observer$lambda$0(this.f$0, obj);
                return;
            case 14:
                LiveEEToolsFragment.observer$lambda$1(this.f$0, obj);
                return;
            case 15:
                LiveEEToolsFragment.observer$lambda$2(this.f$0, obj);
                return;
            case 16:
                LiveEEToolsFragment.observer$lambda$3(this.f$0, obj);
                return;
            case 17:
                LiveEEToolsFragment.observer$lambda$4(this.f$0, obj);
                return;
            case 18:
                LiveEEToolsFragment.observer$lambda$5(this.f$0, obj);
                return;
            case 19:
                LiveEEToolsFragment.observer$lambda$6(this.f$0, obj);
                return;
            case 20:
                LiveEEToolsFragment.observer$lambda$7(this.f$0, obj);
                return;
            case 21:
                LiveEEToolsFragment.observer$lambda$8(this.f$0, obj);
                return;
            case 22:
                LiveEEToolsFragment.observer$lambda$9(this.f$0, obj);
                return;
            case 23:
                LiveEEToolsFragment.observer$lambda$10(this.f$0, obj);
                return;
            case 24:
                LiveEEToolsFragment.observer$lambda$11(this.f$0, obj);
                return;
            case 25:
                LiveEEToolsFragment.observer$lambda$12(this.f$0, obj);
                return;
            case 26:
                LiveEEToolsFragment.observer$lambda$13(this.f$0, obj);
                return;
            case 27:
                LiveEEToolsFragment.observer$lambda$14(this.f$0, obj);
                return;
            case 28:
                LiveEEToolsFragment.observer$lambda$15(this.f$0, obj);
                return;
            // Any index that is not matched, such as 29, 40 or -1, reaches observer$lambda$16.
            // ToolsObserver picks up the Tools numbering at 17.
            default:
                LiveEEToolsFragment.observer$lambda$16(this.f$0, obj);
                return;
        }
    }
}
