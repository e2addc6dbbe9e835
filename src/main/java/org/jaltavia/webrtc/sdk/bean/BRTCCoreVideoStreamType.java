/*
 * Maps the three video stream kinds to the integer index used by the native layer. fromNativeIndex
 * scans the constants for a match, and getTypeByIndex simply forwards to it.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

import android.util.Log;

public enum BRTCCoreVideoStreamType {
    /// 摄像头的大画面视频
    BIG(0),

    /// 摄像头的小画面视频
    SMALL(1),

    /// 辅流视频
    SUB(2);

    BRTCCoreVideoStreamType(int nativeIndex) {
        this.nativeIndex = nativeIndex;
    }

    private final int nativeIndex;

    @CalledByNative
    public static BRTCCoreVideoStreamType fromNativeIndex(int nativeIndex) {
        for (BRTCCoreVideoStreamType type : values()) {
            if (type.getNativeIndex() == nativeIndex) {
                return type;
            }
        }
        // An index outside 0 to 2, such as 3, reaches this point: it is logged at debug level, and
        // the caller receives null.
        Log.d("BRTCCoreVideoStreamType", "Unknown BRTCCoreVideoStreamType: " + nativeIndex);
        return null;
    }

    public static BRTCCoreVideoStreamType getTypeByIndex(int nativeIndex) {
        return fromNativeIndex(nativeIndex);
    }

    public int getNativeIndex() {
        return nativeIndex;
    }
}
