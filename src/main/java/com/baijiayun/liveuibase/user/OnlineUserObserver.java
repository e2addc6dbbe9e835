/*
 * Observes LiveData values for an OnlineUserFragment and dispatches each one by the mode fixed at
 * construction: mode 0 expects a Boolean navigation flag, mode 1 a user list, and any other mode
 * an award model.
 */
package com.baijiayun.liveuibase.user;

import androidx.lifecycle.Observer;

import com.baijiayun.livecore.models.LPInteractionAwardModel;

import java.util.List;

public final class OnlineUserObserver implements Observer {
    public final int mode;
    public final OnlineUserFragment fragment;

    public OnlineUserObserver(OnlineUserFragment onlineUserFragment, int i) {
        this.mode = i;
        this.fragment = onlineUserFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is cast without a type check, so each observer must be attached to LiveData of
        // the matching type or onChanged throws ClassCastException.
        switch (mode) {
            case 0:
                OnlineUserFragment$navigateToMainObserver$2.onNavigateChanged(this.fragment, (Boolean) value);
                return;
            case 1:
                OnlineUserFragment.updateUserList(this.fragment, (List) value);
                return;
            default:
                OnlineUserFragment.showAward(this.fragment, (LPInteractionAwardModel) value);
                return;
        }
    }
}
