package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's VideoFrame (closed SDK; frames come from the stand-in camera and
 * screen capture): a frame of one solid colour with its size, rotation and time stamp.
 */
public class VideoFrame {

    /** A frame's planar pixel buffer, given back when no longer used. */
    public interface I420Buffer {
        void release();
    }
    private final int width;
    private final int height;
    private final int rotation;
    private final int color;
    private final long timestampNs;

    public VideoFrame(int width, int height, int rotation, int color, long timestampNs) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.color = color;
        this.timestampNs = timestampNs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }

    /** The frame's colour (ARGB). */
    public int getColor() {
        return color;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}
