package org.jaltavia.sdk;

import com.baijiayun.VideoFrame;

import java.nio.ByteBuffer;

/**
 * A video frame as the app sees it: its pixels (a byte array, a byte buffer or a texture), pixel
 * format, size, rotation and time stamp.
 */
public class BRTCVideoFrame {
    /** NV21 */
    public static final int BRTC_VIDEO_PIXEL_FORMAT_NV21 = 2;
    public static final int BRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER = 1;
    public static final int BRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY = 2;

    public int pixelFormat = BRTC_VIDEO_PIXEL_FORMAT_NV21;
    public int bufferType = BRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY;
    public byte[] data;
    public ByteBuffer buffer;
    public BRTCTexture texture;
    public int width;
    public int height;
    public int rotation;
    public long timestamp;
    /** The native buffer this frame was read from, if any; released after processing. */
    public VideoFrame.I420Buffer i420Buffer;

    public BRTCVideoFrame() {
    }

    /** A frame of the same format, size, rotation and time, with a copy of the pixels. */
    public BRTCVideoFrame(BRTCVideoFrame other) {
        pixelFormat = other.pixelFormat;
        bufferType = other.bufferType;
        data = other.data == null ? null : other.data.clone();
        if (other.buffer != null) {
            ByteBuffer src = other.buffer.duplicate();
            src.clear();
            buffer = src.isDirect() ? ByteBuffer.allocateDirect(src.capacity()) : ByteBuffer.allocate(src.capacity());
            buffer.order(other.buffer.order());
            buffer.put(src);
            buffer.limit(other.buffer.limit());
            buffer.position(other.buffer.position());
        }
        texture = other.texture;
        width = other.width;
        height = other.height;
        rotation = other.rotation;
        timestamp = other.timestamp;
    }
}
