/*
 * Adapts a LiveData Observer to four typed handlers of LiveEERoomActivity: a full-screen event, a
 * Unit signal, a lottery command and a lottery result. The untyped value is cast to the type that
 * the index requires.
 */
package com.baijiayun.liveuiee;

import androidx.lifecycle.Observer;

import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;

import kotlin.Unit;

import screen.FullScreenEvent;

public final class RoomActivityObserver implements Observer {
    // selects which activity observer the value is forwarded to
    public final int index;
    public final LiveEERoomActivity f$0;

    public RoomActivityObserver(LiveEERoomActivity liveEERoomActivity, int index) {
        this.index = index;
        this.f$0 = liveEERoomActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Index 0 goes to the full-screen handler. Indexes 1 to 3 go to observer$lambda$11 through
        // observer$lambda$13, which carry on after the 0 to 10 handled by RoomLiveDataObserver. A
        // value of the wrong type throws ClassCastException.
        switch (index) {
            case 0:
                LiveEERoomActivity$switch2FullScreenObserver$2.invoke$lambda$0(this.f$0, (FullScreenEvent) obj);
                return;
            case 1:
                LiveEERoomActivity.observer$lambda$11(this.f$0, (Unit) obj);
                return;
            case 2:
                LiveEERoomActivity.observer$lambda$12(this.f$0, (LPCommandLotteryModel) obj);
                return;
            default:
                LiveEERoomActivity.observer$lambda$13(this.f$0, (LPLotteryResultModel) obj);
                return;
        }
    }
}
