/*
 * Holds a kind, a target and an argument, and on dispatch casts both to the types that kind
 * requires before handing them to a static handler.
 */
package com.baijiayun.livebase.utils;

import mm.g_2;
import mm.q_2;

// Runs one of three actions on target and argument, chosen by kind.
public final class DispatchTask {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final void dispatch() {
        // Any kind other than 0 or 1 falls to the flowable branch; a target or argument of the
        // wrong type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                // Kind 0 hands a KvoEmitterBridge listener back to its LPKVOFlowableOnSubscribe.
                LPKVOSubject.LPKVOFlowableOnSubscribe.cancelSubscription((LPKVOSubject.LPKVOFlowableOnSubscribe) this.target, (KvoEmitterBridge) this.argument);
                return;
            case 1:
                LPWSResponseEmitter.completeEmitter((LPWSResponseEmitter) this.target, (q_2) this.argument);
                return;
            default:
                LPWSResponseEmitterFlowable.disposeEmitter((LPWSResponseEmitterFlowable) this.target, (g_2) this.argument);
                return;
        }
    }
}
