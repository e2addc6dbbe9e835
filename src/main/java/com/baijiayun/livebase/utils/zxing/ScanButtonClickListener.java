/*
 * Click handler for the scan screen's buttons: action 0 goes to the cancel handler, which finishes
 * the activity, and any other value goes to the album picker.
 */
package com.baijiayun.livebase.utils.zxing;

import android.view.View;

public final class ScanButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ZxingScanActivity activity;

    public ScanButtonClickListener(ZxingScanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                ZxingScanActivity.handleAlbumClick(this.activity, view);
                return;
            case 0:
                break;
        }
        ZxingScanActivity.handleCancelClick(this.activity, view);
    }
}
