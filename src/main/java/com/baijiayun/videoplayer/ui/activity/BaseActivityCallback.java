/*
 * Adapts BaseActivity handlers to the Consumer2 and Predicate interfaces. The int given at
 * construction picks which handler accept forwards to, and target is cast to the owner type that
 * handler needs.
 */
package com.baijiayun.videoplayer.ui.activity;

import com.baijiayun.videoplayer.player.PlayerStatus;

import functions.Consumer2;
import functions.Predicate;

public final class BaseActivityCallback implements Consumer2, Predicate {

    public final int error;
    public final Object target;

    public BaseActivityCallback(int i, Object obj) {
        this.error = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        // Selector 1 needs a BaseActivity target and a PlayerStatus value. Any other value assumes
        // a BaseActivity$2 target and a Boolean, so other types throw ClassCastException.
        switch (this.error) {
            case 1:
                BaseActivity.onPlayerStatusChanged((BaseActivity) this.target, (PlayerStatus) obj);
                return;
            default:
                BaseActivity$2.onFlagChanged((BaseActivity$2) this.target, (Boolean) obj);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        // test ignores the selector and always expects a BaseActivity target.
        return BaseActivity.filterBooleanEvent((BaseActivity) this.target, (Boolean) obj);
    }
}
