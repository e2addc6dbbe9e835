/*
 * Routes the back and save clicks of the sort screen to static SortFragment handlers, passing the
 * fragment and the clicked view.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.view.View;

public final class SortClickListener implements View.OnClickListener {
    public final int caseId;
    public final SortFragment fragment;

    public SortClickListener(SortFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 runs the back handler; every other caseId, not only 1, runs the save handler.
        switch (caseId) {
            case 0: {
                SortFragment.onBackClick(fragment, v);
                break;
            }
            default: {
                SortFragment.onSaveClick(fragment, v);
                break;
            }
        }
    }
}
