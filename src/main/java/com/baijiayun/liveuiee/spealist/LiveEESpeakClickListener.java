/*
 * Serves as the click listener for two switch controls on LiveEESpeakFragment. Kind 0 passes the
 * clicked view to the close-switch handler and any other kind passes it to the open-switch
 * handler, so each control gets its own instance.
 */
package com.baijiayun.liveuiee.spealist;

import android.view.View;

public final class LiveEESpeakClickListener implements View.OnClickListener {
    public final int kind;
    public final LiveEESpeakFragment fragment;

    public LiveEESpeakClickListener(LiveEESpeakFragment liveEESpeakFragment, int kind) {
        this.kind = kind;
        this.fragment = liveEESpeakFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LiveEESpeakFragment.onCloseSwitchClick(this.fragment, view);
                return;
            default:
                LiveEESpeakFragment.onOpenSwitchClick(this.fragment, view);
                return;
        }
    }
}
