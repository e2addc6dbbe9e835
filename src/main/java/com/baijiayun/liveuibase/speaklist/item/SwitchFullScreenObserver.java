/*
 * Acts as a LiveData observer that hands each router Entry, together with the held RouterViewModel
 * and switch item, to the full-screen handler of either LocalItem or RemoteItem.
 */
package com.baijiayun.liveuibase.speaklist.item;

import androidx.lifecycle.Observer;

import com.baijiayun.liveuibase.speaklist.BaseSwitchItem;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import data.Entry;

public final class SwitchFullScreenObserver implements Observer<Entry> {
    public final BaseSwitchItem item;
    public final RouterViewModel model;
    public final int kind;

    public SwitchFullScreenObserver(RouterViewModel routerViewModel, BaseSwitchItem baseSwitchItem, int kind) {
        this.kind = kind;
        this.model = routerViewModel;
        this.item = baseSwitchItem;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Entry entry) {
        // Kind 0 casts the item to LocalItem, and any other kind casts it to RemoteItem. If the
        // item passed at construction is of the other type, the cast throws ClassCastException on
        // the first change, so kind and item must match.
        switch (this.kind) {
            case 0:
                LocalItem$switch2FullScreenObserver$2.onRouterEvent(this.model, (LocalItem) this.item, entry);
                return;
            default:
                RemoteItem$switch2FullScreenObserver$2.onRouterEvent(this.model, (RemoteItem) this.item, entry);
                return;
        }
    }
}
