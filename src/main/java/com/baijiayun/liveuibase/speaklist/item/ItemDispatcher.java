/*
 * Routes one reactive callback object to a static handler on LocalItem or RemoteItem, chosen by
 * the integer kind fixed at construction. The same instance serves as a consumer through accept or
 * as a predicate through test, so each kind value is used in only one of the two roles. The host
 * is passed through unchanged as the first argument of every handler.
 */
package com.baijiayun.liveuibase.speaklist.item;

import callbacks.Callback;
import reactive.Consumer2;
import reactive.Function2;

public final class ItemDispatcher implements Consumer2, Function2 {
    public final Callback host;
    public final int kind;

    public ItemDispatcher(Callback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // reactive.Consumer2
    public void accept(Object s) {
        // Kinds 0, 1, 3, 4 and 5 and 7 reach LocalItem handlers, and 9 and 10 reach RemoteItem
        // handlers. Every other value, including 2, 6 and 8, falls to RemoteItem.onObservedChange.
        switch (this.kind) {
            case 0:
                LocalItem.onObservedEvent(this.host, s);
                return;
            case 1:
                LocalItem.onObservedUpdate(this.host, s);
                return;
            case 3:
                LocalItem.onObservedChange(this.host, s);
                return;
            case 4:
                LocalItem.onObservedState(this.host, s);
                return;
            case 5:
                LocalItem.onObservedResult(this.host, s);
                return;
            case 7:
                LocalItem.onObservedValue(this.host, s);
                return;
            case 9:
                RemoteItem.onObservedEvent(this.host, s);
                return;
            case 10:
                RemoteItem.onObservedUpdate(this.host, s);
                return;
            default:
                RemoteItem.onObservedChange(this.host, s);
                return;
        }
    }

    @Override // reactive.Function2
    public boolean test(Object s) {
        // Only kinds 2 and 6 pick LocalItem filters. Every other kind, such as 8, returns the
        // result of RemoteItem.filterObservedEvent.
        switch (this.kind) {
            case 2:
                return LocalItem.filterObservedEvent(this.host, s);
            case 6:
                return LocalItem.filterObservedUpdate(this.host, s);
            default:
                return RemoteItem.filterObservedEvent(this.host, s);
        }
    }
}
