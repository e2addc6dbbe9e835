/*
 * Routes a button click to one of three static handlers on RewardDialogFragment, passing along the
 * stored fragment and the clicked view; the handler is picked by an index fixed when the listener
 * is built.
 */
package com.baijiayun.liveuibase.liveshow.reward;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final RewardDialogFragment fragment;
    public final int index;

    public DialogClickListener(RewardDialogFragment fragment, int index) {

        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to the score handler and 1 to the confirm handler; any other value,
        // negatives included, goes to the close handler.
        switch (this.index) {
            case 0:
                RewardDialogFragment.onScoreButtonClick(this.fragment, view);
                break;
            case 1:
                RewardDialogFragment.onConfirmButtonClick(this.fragment, view);
                break;
            default:
                RewardDialogFragment.onCloseButtonClick(this.fragment, view);
                break;
        }
    }
}
