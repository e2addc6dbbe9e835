/*
 * Packs the arguments of one of two deferred calls into shared fields, and the constructor used
 * fixes the type. The first constructor sets type 0; accept then forwards a Long countdown tick to
 * onCountDownTick with the stored study room view model, listener, int and string. The second
 * constructor sets type 1; accept then treats the received object as an h0_2 and calls its v
 * method with the target's a and b fields and the stored values.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.listener.OnCountDownListener;

import functions.Consumer;
import u2.h0_2;

public final class StudyRoomCallback implements
        Consumer,
        z1.f_2 {
    public final int type;
    public final Object target;
    public final Object listener;
    public final Object payload;
    /**
     * Holds the int from either constructor and is passed along unchanged in both branches.
     */
    public final int value;

    public StudyRoomCallback(LPStudyRoomViewModel lPStudyRoomViewModel, OnCountDownListener onCountDownListener, int i, String str) {
        this.type = 0;
        this.target = lPStudyRoomViewModel;
        this.listener = onCountDownListener;
        this.value = i;
        this.payload = str;
    }

    public StudyRoomCallback(i2.e_2 dispatcher, u2.u_2 loadInfo, q2.g_2 mediaData, int i) {
        this.type = 1;
        this.target = dispatcher;
        this.listener = loadInfo;
        this.payload = mediaData;
        this.value = i;
    }

    @Override
    public final void accept(Object news) {
        switch (this.type) {
            case 0 -> {
                LPStudyRoomViewModel.onCountDownTick((LPStudyRoomViewModel) this.target, (OnCountDownListener) this.listener, this.value, (String) this.payload, (Long) news);
            }
            default -> ((h0_2) news).v(((i2.e_2) this.target).a, ((i2.e_2) this.target).b, (u2.u_2) this.listener, (q2.g_2) this.payload, this.value);
        }
    }
}
