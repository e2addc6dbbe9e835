/*
 * Prints the RTC engine's callbacks to standard output. Each line starts with "  rtc     " so it
 * lines up with the start command's other output, followed by the callback's name and its
 * identifying arguments. listen installs one of these on the engine's shared instance for the
 * given context.
 */
package com.zenvitec;

import android.os.Bundle;

import org.jaltavia.sdk.BRTC;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;

/** The start command's listener on the device's RTC engine: it prints the SDK's callbacks. */
final class RtcCallbacks extends BRTCListener {

    static void listen(android.content.Context context) {
        BRTC.sharedInstance(context).setListener(new RtcCallbacks());
    }

    private static void print(String line) {
        System.out.println("  rtc     " + line);
    }

    /**
     * The extra info bundle is left out of the printed line.
     */
    @Override public void onError(int errCode, String errMsg, Bundle extraInfo) { print("onError " + errCode + " " + errMsg); }

    /**
     * Only the fact of entering is printed; the time taken is dropped.
     */
    @Override public void onEnterRoom(long useTime) { print("onEnterRoom"); }

    @Override public void onExitRoom(int reason) { print("onExitRoom " + reason); }

    @Override public void onRemoteUserEnterRoom(String userId) { print("onRemoteUserEnterRoom " + userId); }

    @Override public void onRemoteUserLeaveRoom(String userId, int reason) { print("onRemoteUserLeaveRoom " + userId + " " + reason); }

    @Override public void onStreamAdd(String userId, int mediaType) { print("onStreamAdd " + userId + " " + mediaType); }

    @Override public void onStreamRemove(String userId, int mediaType) { print("onStreamRemove " + userId + " " + mediaType); }

    @Override public void onFirstVideoFrame(String userId, BRTCDef.BRTCVideoStreamType streamType, int width, int height) {
        print("onFirstVideoFrame " + userId + " " + streamType + " " + width + "x" + height);
    }

    /**
     * Only the new state is printed, not the error code.
     */
    @Override public void onLocalAudioChange(BRTCDef.BRTCLocalAudioState state, BRTCDef.BRTCLocalAudioErrorCode code) {
        print("onLocalAudioChange " + state);
    }

    /**
     * The timestamp ts is left out of the printed line.
     */
    @Override public void onRemoteAudioChange(String userId, BRTCDef.BRTCRemoteAudioState state, BRTCDef.BRTCRemoteAudioReason reason, long ts) {
        print("onRemoteAudioChange " + userId + " " + state + " " + reason);
    }
}
