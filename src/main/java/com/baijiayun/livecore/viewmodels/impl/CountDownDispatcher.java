/*
 * Adapts several callbacks into one object. The target, argument and kind fields are fixed at
 * construction. Each interface method casts target and its own input to the types its branch
 * expects, then forwards them. subscribe ignores kind, invoke splits on kind 3 versus everything
 * else, and accept splits on kind 0 versus everything else.
 */
package com.baijiayun.livecore.viewmodels.impl;

import an.a1;

import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.liveuibase.toolbox.answerer.AnswererPresenter;
import com.baijiayun.liveuibase.widgets.dialog.QRcodeDialog;

import d2.b1_2;

import mm.q_2;
import mm.r_2;

import rm.f_2;

import w1.e0_2;
import w1.k0;
import w1.t_2;

import z1.i_2;

public final class CountDownDispatcher implements r_2, i_2, f_2 {
    public final Object target;
    public final int argument;
    public final int kind;

    /**
     * The parameter order is argument, kind, target, which differs from the field order, so
     * callers must pass the selector second.
     */
    public CountDownDispatcher(int argument, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;

    }

    @Override
    public void subscribe(q_2 emitter) {
        // target must be a String and the emitter an a1, or these casts throw ClassCastException.
        QRcodeDialog.emitQrBitmap((String) target, argument, (a1) emitter);
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 3: {
                b1_2 p = (b1_2) target;
                e0_2 dispatcher = (e0_2) o;
                k0 value = p.a;
                dispatcher.i(argument);
                return;
            }
            default: {
                t_2 dispatcher = (t_2) target;
                e0_2 specialDispatcher = (e0_2) o;
                specialDispatcher.h(dispatcher, argument);
            }
        }
    }

    @Override
    public void accept(Object o) throws java.lang.Throwable {
        switch (kind) {
            case 0:
                LPSpeakQueueViewModel.acceptCountDown((OnSpeakApplyCountDownListener) target, argument, (Long) o);
                return;
            default:
                AnswererPresenter.acceptCountDown((AnswererPresenter) target, argument, (Long) o);
                return;
        }
    }
}
