/*
 * Routes a view click to one of seven static click handlers on LiveEEToolsFragment, chosen by the
 * construction-time index. The fragment and the clicked view are forwarded unchanged.
 */
package com.baijiayun.liveuiee;

import android.view.View;

public final class ToolsClickListener implements View.OnClickListener {
    // selects which fragment click handler this listener forwards to
    public final int index;
    /**
     * Given as the first argument to every handler.
     */
    public final LiveEEToolsFragment f$0;

    public ToolsClickListener(LiveEEToolsFragment liveEEToolsFragment, int index) {
        this.index = index;
        this.f$0 = liveEEToolsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 5 call the handler with the same number. Any other value, for example 6 or
        // 12, calls click$lambda$6, so an index outside the range never throws.
        switch (index) {
            case 0:
                LiveEEToolsFragment.click$lambda$0(this.f$0, view);
                return;
            case 1:
                LiveEEToolsFragment.click$lambda$1(this.f$0, view);
                return;
            case 2:
                LiveEEToolsFragment.click$lambda$2(this.f$0, view);
                return;
            case 3:
                LiveEEToolsFragment.click$lambda$3(this.f$0, view);
                return;
            case 4:
                LiveEEToolsFragment.click$lambda$4(this.f$0, view);
                return;
            case 5:
                LiveEEToolsFragment.click$lambda$5(this.f$0, view);
                return;
            default:
                LiveEEToolsFragment.click$lambda$6(this.f$0, view);
                return;
        }
    }
}
