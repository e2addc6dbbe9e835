/*
 * One Observer class serves five BaseMainVideoFragment LiveData streams. caseId picks which static
 * handler receives the fragment and the new value, after a cast to Boolean, Unit or Switchable.
 */
package com.baijiayun.liveuibase.panel;

import androidx.lifecycle.Observer;

import com.baijiayun.liveuibase.speaklist.Switchable;

import kotlin.Unit;

public final class MainVideoObserver implements Observer {
    public final int caseId;
    public final BaseMainVideoFragment fragment;

    public MainVideoObserver(BaseMainVideoFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg2) {
        // Ids 0 and 2 expect a Boolean, 1 expects kotlin Unit, and 3 and the default expect a
        // Switchable; a value of another class throws ClassCastException.
        switch (caseId) {
            case 0: {
                BaseMainVideoFragment$autoSwitch2FullScreen$2.onAutoSwitch2FullScreen(fragment, (Boolean) arg2);
                break;
            }
            case 1: {
                BaseMainVideoFragment$classEndObserver$2.onClassEnd(fragment, (Unit) arg2);
                break;
            }
            case 2: {
                BaseMainVideoFragment$navigateToMainObserver$2.onNavigateToMain(fragment, (Boolean) arg2);
                break;
            }
            // 3 and the default both take a Switchable, one for removing the main video and one
            // for switching to it; any id above 3 lands in the switch branch.
            case 3: {
                BaseMainVideoFragment$removeMainVideoObserver$2.onRemoveMainVideo(fragment, (Switchable) arg2);
                break;
            }
            default: {
                BaseMainVideoFragment$switch2MainVideoObserver$2.onSwitch2MainVideo(fragment, (Switchable) arg2);
                break;
            }
        }
    }
}
