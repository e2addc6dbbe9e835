/*
 * Routes LiveData updates to one of four static handlers for a fixed LiveEEToolsFragment, chosen
 * by kind at construction. onChanged casts the new value to the type its handler takes: d_2 for
 * kind 1, Switchable for kind 2, Boolean otherwise.
 */
package com.baijiayun.liveuiee;

import androidx.lifecycle.Observer;

import com.baijiayun.liveuibase.speaklist.Switchable;

import mn.d_2;

/**
 * Forwards LiveData changes to the tools fragment observer chosen by {@code kind}.
 */
public final class LiveEEToolsObserver implements Observer {

    public final int kind;
    public final LiveEEToolsFragment fragment;

    public LiveEEToolsObserver(LiveEEToolsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of the wrong class for the kind throws ClassCastException; null passes every
        // cast.
        switch (kind) {
            case 0:
                LiveEEToolsFragment$navigateToMainObserver$2.m3740invoke$lambda1(fragment, (Boolean) obj);
                return;
            case 1:
                LiveEEToolsFragment$switch2FullScreenObserver$2.m3742invoke$lambda3(fragment, (d_2) obj);
                return;
            case 2:
                LiveEEToolsFragment$switch2MaxScreenObserver$2.m3744invoke$lambda3(fragment, (Switchable) obj);
                return;
            default:
                LiveEEToolsFragment.m3739updateHandsUpCount$lambda2(fragment, (Boolean) obj);
                return;
        }
    }
}
