/*
 * A LiveData Observer that carries the LiveEEToolsFragment handlers past those in
 * RoomLiveDataObserver. It picks one of observer$lambda$17 through observer$lambda$25 by index and
 * passes the stored UnaryFunction and the raw value through. No cast is made here.
 */
package com.baijiayun.liveuiee;

import androidx.lifecycle.Observer;

import functions.UnaryFunction;

public final class ToolsObserver implements Observer {
    // selects which fragment observer the value is forwarded to
    public final int index;
    /**
     * The only state held; every selected handler receives it first.
     */
    public final UnaryFunction f$0;

    public ToolsObserver(UnaryFunction function, int index) {
        this.index = index;
        this.f$0 = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // For indexes 0 to 7 the handler number is the index plus 17. Index 3, for example, calls
        // observer$lambda$20. Any other index reaches observer$lambda$25.
        switch (index) {
            case 0:
                LiveEEToolsFragment.observer$lambda$17(this.f$0, obj);
                return;
            case 1:
                LiveEEToolsFragment.observer$lambda$18(this.f$0, obj);
                return;
            case 2:
                LiveEEToolsFragment.observer$lambda$19(this.f$0, obj);
                return;
            case 3:
                LiveEEToolsFragment.observer$lambda$20(this.f$0, obj);
                return;
            case 4:
                LiveEEToolsFragment.observer$lambda$21(this.f$0, obj);
                return;
            case 5:
                LiveEEToolsFragment.observer$lambda$22(this.f$0, obj);
                return;
            case 6:
                LiveEEToolsFragment.observer$lambda$23(this.f$0, obj);
                return;
            case 7:
                LiveEEToolsFragment.observer$lambda$24(this.f$0, obj);
                return;
            default:
                LiveEEToolsFragment.observer$lambda$25(this.f$0, obj);
                return;
        }
    }
}
