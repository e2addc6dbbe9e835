/*
 * Turns a tap on one of PPTNavigationFragment's three navigation buttons into the matching static
 * handler, picked by an integer code.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.view.View;

public final class PPTNavigationClickListener implements View.OnClickListener {

    public final int action;
    public final PPTNavigationFragment fragment;


    public PPTNavigationClickListener(PPTNavigationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Codes match those set in the fragment's init: 0 for class files, 1 for cloud disk,
        // anything else for homework.
        switch (action) {
            case 0:
                PPTNavigationFragment.onClassFileClick(fragment, it);
                return;
            case 1:
                PPTNavigationFragment.onCloudDiskClick(fragment, it);
                return;
            default:
                PPTNavigationFragment.onHomeworkClick(fragment, it);
        }
    }
}
