/*
 * Runs one of two posted tasks on LiveEERoomActivity, chosen by the index. Index 0 runs
 * post$lambda$0 and any other value runs post$lambda$1.
 */
package com.baijiayun.liveuiee;

public final class RoomActivityRunnable implements Runnable {
    // selects which activity task is run
    public final int index;
    public final LiveEERoomActivity f$0;

    public RoomActivityRunnable(LiveEERoomActivity liveEERoomActivity, int index) {
        this.index = index;
        this.f$0 = liveEERoomActivity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                LiveEERoomActivity.post$lambda$0(this.f$0);
                return;
            default:
                LiveEERoomActivity.post$lambda$1(this.f$0);
                return;
        }
    }
}
