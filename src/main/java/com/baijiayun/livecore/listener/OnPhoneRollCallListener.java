package com.baijiayun.livecore.listener;

/**
 * Told of the room's roll calls: one started with this many seconds to answer, and the answer to
 * give; the roll call ended.
 */
public interface OnPhoneRollCallListener {

    void onRollCall(int time, RollCall rollCall);

    void onRollCallTimeOut();

    /** Answers the roll call that is going on. */
    interface RollCall {
        void call();
    }
}
