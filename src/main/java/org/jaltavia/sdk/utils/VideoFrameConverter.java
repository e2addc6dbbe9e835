package org.jaltavia.sdk.utils;

import android.graphics.Color;

import com.baijiayun.VideoFrame;

import org.jaltavia.sdk.BRTCVideoFrame;

/**
 * Converts between the engine's frames and the app's: an engine frame becomes NV21 bytes, and NV21
 * bytes become an engine frame again (BT.601 colours; the frames here are of one colour, read at
 * the first pixel).
 */
public class VideoFrameConverter {

    /** The frame as NV21 bytes, or null for another pixel format. */
    public static BRTCVideoFrame convertToBRTCVideoFrame(VideoFrame frame, int pixelFormat) {
        if (frame == null || pixelFormat != BRTCVideoFrame.BRTC_VIDEO_PIXEL_FORMAT_NV21) {
            return null;
        }
        int w = frame.getWidth();
        int h = frame.getHeight();
        int c = frame.getColor();
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        byte y = (byte) clamp(Math.round(0.299f * r + 0.587f * g + 0.114f * b));
        byte u = (byte) clamp(Math.round(-0.169f * r - 0.331f * g + 0.5f * b + 128));
        byte v = (byte) clamp(Math.round(0.5f * r - 0.419f * g - 0.081f * b + 128));
        byte[] data = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(data, 0, w * h, y);
        for (int i = w * h; i + 1 < data.length; i += 2) {
            data[i] = v;
            data[i + 1] = u;
        }
        BRTCVideoFrame out = new BRTCVideoFrame();
        out.pixelFormat = BRTCVideoFrame.BRTC_VIDEO_PIXEL_FORMAT_NV21;
        out.bufferType = BRTCVideoFrame.BRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY;
        out.data = data;
        out.width = w;
        out.height = h;
        out.rotation = frame.getRotation();
        out.timestamp = frame.getTimestampNs() / 1_000_000;
        return out;
    }

    /** An NV21 byte frame as an engine frame; null when it has no bytes or too few. */
    public static VideoFrame convertBRTCToVideoFrame(BRTCVideoFrame frame) {
        if (frame == null || frame.data == null || frame.pixelFormat != BRTCVideoFrame.BRTC_VIDEO_PIXEL_FORMAT_NV21
                || frame.data.length < frame.width * frame.height * 3 / 2 || frame.width <= 0 || frame.height <= 0) {
            return null;
        }
        int y = frame.data[0] & 0xff;
        int v = (frame.data[frame.width * frame.height] & 0xff) - 128;
        int u = (frame.data[frame.width * frame.height + 1] & 0xff) - 128;
        int r = clamp(Math.round(y + 1.402f * v));
        int g = clamp(Math.round(y - 0.344f * u - 0.714f * v));
        int b = clamp(Math.round(y + 1.772f * u));
        return new VideoFrame(frame.width, frame.height, frame.rotation, Color.rgb(r, g, b), frame.timestamp * 1_000_000);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** The core's frame for an app frame (NV21 bytes), or null when it is not one. */
    public static VideoFrame covertBRTCToCoreVideoFrame(BRTCVideoFrame frame) {
        return convertBRTCToVideoFrame(frame);
    }
}
