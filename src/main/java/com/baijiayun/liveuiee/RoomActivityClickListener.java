/*
 * Routes a view click to one of four static click handlers on LiveEERoomActivity, chosen by the
 * construction-time index. The activity and the clicked view are forwarded.
 */
package com.baijiayun.liveuiee;

import android.view.View;

public final class RoomActivityClickListener implements View.OnClickListener {
    // selects which activity click handler this listener forwards to
    public final int index;
    public final LiveEERoomActivity f$0;

    public RoomActivityClickListener(LiveEERoomActivity liveEERoomActivity, int index) {
        this.index = index;
        this.f$0 = liveEERoomActivity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 2 select click$lambda$0 to click$lambda$2. Any other value, such as 3 or 8,
        // goes to click$lambda$3.
        switch (index) {
            case 0:
                LiveEERoomActivity.click$lambda$0(this.f$0, view);
                return;
            case 1:
                LiveEERoomActivity.click$lambda$1(this.f$0, view);
                return;
            case 2:
                LiveEERoomActivity.click$lambda$2(this.f$0, view);
                return;
            default:
                LiveEERoomActivity.click$lambda$3(this.f$0, view);
                return;
        }
    }
}
