/*
 * Observes shared streams and passes each value, uncast, together with the stored l_2 to static
 * handlers on BaseMainVideoFragment or BaseSpeakFragment.
 */
package com.baijiayun.liveuibase.panel;

import androidx.lifecycle.Observer;

import zn.l_2;

public final class MainVideoSpeakObserver implements Observer {
    public final int caseId;
    /**
     * Passed as the first argument to every handler; this class never reads it.
     */
    public final l_2 sharedViewModel;

    public MainVideoSpeakObserver(l_2 sharedViewModel, int caseId) {
        this.caseId = caseId;
        this.sharedViewModel = sharedViewModel;
    }

    @Override
    public final void onChanged(Object arg1) {
        // Ids 0 to 2 reach BaseMainVideoFragment for presenter change, class start and main item
        // reset; 3 reaches BaseSpeakFragment's speak-state handler, and any other id, for example
        // 4, reaches its speak-list handler.
        switch (caseId) {
            case 0: {
                BaseMainVideoFragment.invokeNotifyPresenterChange(sharedViewModel, arg1);
                break;
            }
            case 1: {
                BaseMainVideoFragment.invokeClassStarted(sharedViewModel, arg1);
                break;
            }
            case 2: {
                BaseMainVideoFragment.invokeResetMainVideoItem(sharedViewModel, arg1);
                break;
            }
            case 3: {
                BaseSpeakFragment.invokeSpeakStateChange(sharedViewModel, arg1);
                break;
            }
            default: {
                BaseSpeakFragment.invokeSpeakListChange(sharedViewModel, arg1);
                break;
            }
        }
    }
}
