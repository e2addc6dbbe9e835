/*
 * Routes a view click to a static click handler of one of two fragment types that share
 * BasePadFragment. The fragment is cast to the type that the selected handler needs.
 */
package com.baijiayun.liveuiee;

import android.view.View;

import com.baijiayun.liveuibase.base.BasePadFragment;

public final class BasePadClickListener implements View.OnClickListener {
    // selects which fragment handler this listener forwards to
    public final int index;
    public final BasePadFragment f$0;

    public BasePadClickListener(BasePadFragment basePadFragment, int index) {
        this.index = index;
        this.f$0 = basePadFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 casts to BranchHallFragment and any other to LiveEEPPTFragment. A listener built
        // with the wrong fragment type throws ClassCastException on click.
        switch (index) {
            case 0:
                BranchHallFragment.click$lambda$0((BranchHallFragment) this.f$0, view);
                return;
            default:
                LiveEEPPTFragment.click$lambda$0((LiveEEPPTFragment) this.f$0, view);
                return;
        }
    }
}
