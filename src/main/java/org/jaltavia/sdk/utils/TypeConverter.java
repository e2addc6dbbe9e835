/*
 * Static one-way mappings between the SDK's public types and the core engine's types, used where
 * data crosses between the two layers. Statistics and room results are copied field by field into
 * new SDK objects. Enums map either by numeric value or by declaration position, and audio frames
 * are rebuilt from the same fields.
 */
package org.jaltavia.sdk.utils;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrame;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoEncParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;

/** Converts between the app's types and the core's. */
public final class TypeConverter {
    /**
     * Holds only static helpers, so no instances are made.
     */
    private TypeConverter() {
    }

    public static BRTCDef.BRTCNetworkQualityInfo toBrtcNetworkQualityInfo(BRTCCoreCallbackListener.BRTCCoreNetworkQualityInfo info) {
        return new BRTCDef.BRTCNetworkQualityInfo(info.userId, info.quality);
    }

    /**
     * Copies the state and the duration in milliseconds into a fresh SDK object.
     */
    public static BRTCDef.BRTCLeaveRoomStats toBRTCStats(BRTCCoreCallbackListener.BRTCCoreLeaveRoomStats stats) {
        BRTCDef.BRTCLeaveRoomStats out = new BRTCDef.BRTCLeaveRoomStats();
        out.state = stats.state;
        out.durationMs = stats.durationMs;
        return out;
    }

    public static BRTCStatistics.LocalStatistics toLocalStreamStatistics(BRTCCoreCallbackListener.BRTCCoreRtcStats rtcStats,
                                                                         BRTCCoreCallbackListener.BRTCCoreRtcStatsLocal local) {
        BRTCStatistics.LocalStatistics out = new BRTCStatistics.LocalStatistics();
        // A null local gives a stats object whose fields all keep their default values.
        if (local != null) {
            out.streamType = local.streamType;
            out.width = local.width;
            out.height = local.height;
            out.frameRate = local.frameRate;
            out.videoBitrate = local.videoBitrate;
            out.audioSampleRate = local.audioSampleRate;
            out.audioBitrate = local.audioBitrate;
        }
        return out;
    }

    public static BRTCStatistics.RemoteStatistics toRemoteStreamStatistics(BRTCCoreCallbackListener.BRTCCoreRtcStats rtcStats,
                                                                           BRTCCoreCallbackListener.BRTCCoreRtcStatsRemote remote,
                                                                           BRTCCoreCallbackListener.BRTCCoreRtcStatsLocal local) {
        BRTCStatistics.RemoteStatistics out = new BRTCStatistics.RemoteStatistics();
        // The remote argument must not be null, since its fields are read without a check.
        out.userId = remote.userId;
        out.streamType = remote.streamType;
        out.finalLoss = remote.finalLoss;
        out.width = remote.width;
        out.height = remote.height;
        out.frameRate = remote.frameRate;
        out.videoBitrate = remote.videoBitrate;
        out.audioSampleRate = remote.audioSampleRate;
        out.audioBitrate = remote.audioBitrate;
        out.jitterBufferDelay = remote.jitterBufferDelay;
        return out;
    }

    public static BRTCCoreVideoStreamType convertToBRTCCoreVideoStreamType(BRTCDef.BRTCVideoStreamType type) {
        // Maps through the numeric value, so the core type is the one whose index equals
        // type.getValue().
        return BRTCCoreVideoStreamType.getTypeByIndex(type.getValue());
    }

    public static BRTCCoreVideoEncParam.BRTCCoreOrientationMode toBRTCCoreOrientationMode(BRTCSendVideoConfig.ORIENTATION_MODE mode) {
        // Maps by declaration position, so both enums must list their modes in the same order;
        // e.g. the app's second mode becomes the core's second mode.
        return BRTCCoreVideoEncParam.BRTCCoreOrientationMode.values()[mode.ordinal()];
    }

    public static BRTCCoreAudioFrame convertToBRTCCoreAudioFrame(BRTCDef.BRTCAudioFrame frame) {
        // The core frame takes the same fields in the order data, length, sample rate, channel,
        // timestamp.
        return new BRTCCoreAudioFrame(frame.data, frame.length, frame.sampleRate, frame.channel, frame.timestamp);
    }
}
