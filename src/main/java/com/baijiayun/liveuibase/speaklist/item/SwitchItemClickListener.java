/*
 * Routes a view click to a RemoteItem or LocalItem handler, chosen by the kind fixed at
 * construction.
 */
package com.baijiayun.liveuibase.speaklist.item;

import android.view.View;

import com.baijiayun.liveuibase.speaklist.BaseSwitchItem;

public final class SwitchItemClickListener implements View.OnClickListener {
    public final BaseSwitchItem item;
    public final int kind;

    public SwitchItemClickListener(BaseSwitchItem baseSwitchItem, int kind) {
        this.kind = kind;
        this.item = baseSwitchItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 and 1 cast the item to RemoteItem for the main and secondary view handlers, and
        // any other kind casts it to LocalItem. If the item does not match its kind, the click
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                RemoteItem.onItemViewClick((RemoteItem) this.item, view);
                return;
            case 1:
                RemoteItem.onSecondaryViewClick((RemoteItem) this.item, view);
                return;
            default:
                LocalItem.onItemViewClick((LocalItem) this.item, view);
                return;
        }
    }
}
