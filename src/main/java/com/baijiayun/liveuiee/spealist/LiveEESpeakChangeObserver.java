/*
 * Forwards LiveData changes to one of two static handlers on LiveEESpeakFragment, chosen by the
 * kind fixed at construction. Kind 0 casts the value to Integer for the speak-list count handler,
 * and any other kind casts it to d_2 for the speak-status handler.
 */
package com.baijiayun.liveuiee.spealist;

import androidx.lifecycle.Observer;

import mn.d_2;

public final class LiveEESpeakChangeObserver implements Observer {
    public final int kind;
    public final LiveEESpeakFragment fragment;

    public LiveEESpeakChangeObserver(LiveEESpeakFragment liveEESpeakFragment, int kind) {
        this.kind = kind;
        this.fragment = liveEESpeakFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kinds other than 0 all take the default branch, so the value type must match the kind or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                LiveEESpeakFragment.onSpeakListCountChanged(this.fragment, (Integer) obj);
                return;
            default:
                LiveEESpeakFragment.onSpeakStatusChanged(this.fragment, (d_2) obj);
                return;
        }
    }
}
