/*
 * Observes three LiveData streams for InteractiveFragment, casting each new value and handing it,
 * together with the fragment, to the matching static handler.
 */
package com.baijiayun.liveuibase.panel;

import androidx.lifecycle.Observer;

public final class InteractiveObserver implements Observer {
    public final int caseId;
    public final InteractiveFragment fragment;

    public InteractiveObserver(InteractiveFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg2) {
        // 0 expects a Boolean, while 1 and the default expect an Integer for count and position;
        // any id other than 0 or 1 is treated as a position change.
        switch (caseId) {
            case 0: {
                InteractiveFragment$navigateToMainObserver$2.onNavigateToMainChanged(fragment, (Boolean) arg2);
                break;
            }
            case 1: {
                InteractiveFragment.onCountChanged(fragment, (Integer) arg2);
                break;
            }
            default: {
                InteractiveFragment.onPositionChanged(fragment, (Integer) arg2);
                break;
            }
        }
    }
}
