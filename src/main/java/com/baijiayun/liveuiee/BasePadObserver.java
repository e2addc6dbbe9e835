/*
 * Adapts a LiveData Observer to one of three typed handlers. Two of them belong to
 * LiveEEPPTFragment and one to LiveEEInteractiveFragment. Both the stored fragment and the untyped
 * value are cast to what the chosen handler needs.
 */
package com.baijiayun.liveuiee;

import androidx.lifecycle.Observer;

import com.baijiayun.liveuibase.base.BasePadFragment;
import com.baijiayun.liveuibase.speaklist.Switchable;

import screen.FullScreenEvent;

public final class BasePadObserver implements Observer {
    // selects which fragment observer the value is forwarded to
    public final int index;
    public final BasePadFragment f$0;

    public BasePadObserver(BasePadFragment basePadFragment, int index) {
        this.index = index;
        this.f$0 = basePadFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Index 0 needs a LiveEEPPTFragment with a FullScreenEvent, and index 1 a
        // LiveEEPPTFragment with a Switchable. Any other index needs a LiveEEInteractiveFragment
        // with a FullScreenEvent. A mismatch throws ClassCastException when a value arrives.
        switch (index) {
            case 0:
                LiveEEPPTFragment$switch2FullScreenObserver$2.invoke$lambda$0((LiveEEPPTFragment) this.f$0, (FullScreenEvent) obj);
                return;
            case 1:
                LiveEEPPTFragment$switch2MaxScreenObserver$2.invoke$lambda$0((LiveEEPPTFragment) this.f$0, (Switchable) obj);
                return;
            default:
                LiveEEInteractiveFragment$switch2FullScreenObserver$2.invoke$lambda$0((LiveEEInteractiveFragment) this.f$0, (FullScreenEvent) obj);
                return;
        }
    }
}
