/*
 * Immutable snapshot of one local stream: picture size and frame rate, video and audio bitrates,
 * audio sample rate, estimated available send bandwidth, and which stream kind (big, small or sub)
 * it describes. The native layer constructs it, and BRTCCoreStatistics holds an array of these.
 * toString renders a compact one-line form for logs.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCCoreLocalStatistics {
    /// 本地视频信息
    public final int width;

    public final int height;

    public final int frameRate;

    /// 本地音视频网络质量
    public final int videoBitrate;

    public final int audioSampleRate;

    public final int audioBitrate;

    public final int availableSendBandwidth;

    public final BRTCCoreVideoStreamType streamType;

    @CalledByNative
    public BRTCCoreLocalStatistics(int width,
                                   int height,
                                   int frameRate,
                                   int videoBitrate,
                                   int audioSampleRate,
                                   int audioBitrate,
                                   int availableSendBandwidth,
                                   BRTCCoreVideoStreamType streamType) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioSampleRate = audioSampleRate;
        this.audioBitrate = audioBitrate;
        this.availableSendBandwidth = availableSendBandwidth;
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        // Yields, for example, [Video: {1280x720@15fps, 800kbps}, Audio:{sample: 48000, 32kbps},
        // bandwidth: 900, streamType: BIG]. The kbps and fps suffixes are only labels, and each
        // value is printed exactly as received.
        String msg = "[Video: {" + width + "x" + height + "@" + frameRate + "fps, " + videoBitrate + "kbps}, "
                + "Audio:{sample: " + audioSampleRate + ", " + audioBitrate + "kbps}"
                + ", bandwidth: " + availableSendBandwidth
                + ", streamType: " + streamType
                + "]";
        return msg;
    }
}
