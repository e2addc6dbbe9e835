/*
 * Carries a user id, a width, a height and one Serializable extra to one of three dispatchers; the
 * mode decides both the listener type the owner is cast to and what the extra must be. The
 * five-argument constructor fixes mode 2 with a BRTCVideoStreamType extra, while the six-argument
 * one accepts any owner, extra and mode.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.io.Serializable;

import org.jaltavia.sdk.BRTCDef;

/** Dispatches (userId, width, height, extra) callbacks; the extra is a string, a byte array or a stream type. */
public final class ProxyStreamParamsTask implements Runnable {
    public final Object owner;
    public final String userId;
    public final Serializable extra;
    public final int width;
    public final int height;
    public final int mode;

    public ProxyStreamParamsTask(BRTCListenerProxy owner, String userId, BRTCDef.BRTCVideoStreamType streamType,
                          int width, int height) {
        this.mode = 2;
        this.owner = owner;
        this.userId = userId;
        this.extra = streamType;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        switch (mode) {
            // Mode 0 needs a CoreEventListener owner and a String extra, and passes width and
            // height as the two ints between userId and the message.
            case 0: {
                final VloudRTC2.CoreEventListener listener = (VloudRTC2.CoreEventListener) owner;
                final String message = (String) extra;
                VloudRTC2.CoreEventListener.dispatchRecvCustomCmdMsg(listener, userId, width, height, message);
                break;
            }
            // A byte array is Serializable in Java, which is why the single extra field can hold
            // it.
            case 1: {
                final BRTCListenerProxy proxy = (BRTCListenerProxy) owner;
                final byte[] payload = (byte[]) extra;
                BRTCListenerProxy.invokeRecvCustomCmdMsg(proxy, userId, width, height, payload);
                break;
            }
            case 2:
            default: {
                final BRTCListenerProxy proxy = (BRTCListenerProxy) owner;
                // Here the stream type comes before width and height, whereas the other branches
                // pass the ints first.
                final BRTCDef.BRTCVideoStreamType type = (BRTCDef.BRTCVideoStreamType) extra;
                BRTCListenerProxy.invokeFirstVideoFrameTyped(proxy, userId, type, width, height);
                break;
            }
        }
    }

    public ProxyStreamParamsTask(Object owner, String userId, int width, int height, Serializable extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.userId = userId;
        this.width = width;
        this.height = height;
        this.extra = extra;
    }
}
