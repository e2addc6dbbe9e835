/*
 * Holds a target, an int argument, an extra object and a kind selector, and forwards them to a
 * static handler when invoked or when a value is accepted. invoke ignores kind, while accept picks
 * the handler by kind and casts target and extra to the types that handler needs.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.content.Intent;

import com.baijiayun.livecore.models.roomresponse.LPRemarkInfoModel;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.mocklive.PBRoomImpl;
import com.baijiayun.videoplayer.ui.activity.BaseActivity;

import java.io.File;

import rm.f_2;
import w1.e0_2;
import w1.f0_2;
import z1.i_2;

public final class DeferredCallback implements i_2, f_2 {
    public final Object target;
    public final int argument;
    public final int kind;
    public final Object extra;

    /**
     * Fixes kind at 2 and stores both target and extra as f0_2, which is the shape invoke casts
     * to.
     */
    public DeferredCallback(int argument, f0_2 target, f0_2 extra) {
        this.kind = 2;
        this.argument = argument;
        this.target = target;
        this.extra = extra;
    }

    public DeferredCallback(Object target, int argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Java tells this constructor apart from the previous one by parameter types: a String in
     * second place selects this one, and the String is stored in extra.
     */
    public DeferredCallback(Object target, String text, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = text;
        this.argument = argument;
    }

    @Override
    public void invoke(Object o) {
        // invoke uses no kind check, so any instance invoked this way must hold f0_2 values in
        // both target and extra.
        e0_2 dispatcher = (e0_2) o;
        dispatcher.o(argument, (f0_2) target, (f0_2) extra);
    }

    @Override
    public void accept(Object o) throws java.lang.Throwable {
        switch (kind) {
            case 0: {
                LPShapeViewModel.acceptLong((LPShapeViewModel) target, (String) extra, argument, (Long) o);
                return;
            }
            case 1: {
                BaseActivity.acceptBoolean((BaseActivity) target, argument, (Intent) extra, (Boolean) o);
                return;
            }
            case 3: {
                PPTView.acceptRemarkInfo((PPTView) target, (String) extra, argument, (LPRemarkInfoModel) o);
                return;
            }
            // Any kind other than 0, 1 or 3 lands here, so target must be a PBRoomImpl, extra a
            // PBRoomData and the value a File.
            default: {
                PBRoomImpl.acceptFile((PBRoomImpl) target, argument, (PBRoomData) extra, (File) o);
                return;
            }
        }
    }
}
