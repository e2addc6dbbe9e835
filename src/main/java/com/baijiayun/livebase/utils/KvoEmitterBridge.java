/*
 * Adapts a FlowableEmitter to the KVO listener interface, so each reported value is emitted
 * downstream unchanged, one onNext per change.
 */
package com.baijiayun.livebase.utils;

import io.reactivex.FlowableEmitter;

// Forwards KVO parameter changes to the emitter.
public final class KvoEmitterBridge implements LPKVOSubject.OnParameterChangedListener {
    public final FlowableEmitter emitter;

    public KvoEmitterBridge(FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onParameterChanged(Object value) {
        this.emitter.onNext(value);
    }
}
