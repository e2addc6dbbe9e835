/*
 * Holds the settings one outgoing video stream is encoded with, as public mutable fields that
 * start from defaults. The frame rate is chosen through the FRAME_RATE enum but stored as a plain
 * int. configEquals compares every encoding field one by one, so callers can tell whether a new
 * config would change how the stream is encoded.
 */
package org.jaltavia.sdk.model.input;

/**
 * What a video stream is encoded as: resolution, frame rate, bitrate (kbps), orientation mode and
 * codec. The default is 640x360 at 15 fps and 600 kbps, H.264.
 */
public class BRTCSendVideoConfig {

    public enum FRAME_RATE {
        FRAME_RATE_FPS_1(1),
        FRAME_RATE_FPS_7(7),
        FRAME_RATE_FPS_10(10),
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24),
        FRAME_RATE_FPS_30(30);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_AUTO,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public enum VideoCodec {
        H264,
        VP8
    }

    public static class BRTCVideoResolution {
        public int width;
        public int height;

        public BRTCVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    public BRTCVideoResolution resolution = new BRTCVideoResolution(640, 360);
    /**
     * Stored as an int, so any number can be assigned directly; only the four-argument constructor
     * is limited to the enum's rates.
     */
    public int frameRate = FRAME_RATE.FRAME_RATE_FPS_15.getValue();
    public int bitrate = 600;
    public ORIENTATION_MODE orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_AUTO;
    public VideoCodec codec = VideoCodec.H264;

    public BRTCSendVideoConfig() {
    }

    /**
     * Leaves codec at its H264 default, and keeps the given resolution object itself, so later
     * changes to that object show through this config.
     */
    public BRTCSendVideoConfig(BRTCVideoResolution resolution, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.resolution = resolution;
        this.frameRate = frameRate.getValue();
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    /** Whether the other config encodes the same way. */
    public boolean configEquals(BRTCSendVideoConfig other) {
        // Resolutions are compared by width and height, not by identity, so two separate 640x360
        // objects count as equal.
        return other != null && resolution.width == other.resolution.width && resolution.height == other.resolution.height
                && frameRate == other.frameRate && bitrate == other.bitrate && orientationMode == other.orientationMode
                && codec == other.codec;
    }

    @Override
    public String toString() {
        // For the defaults this prints {640x360@15fps, 600kbps, ORIENTATION_MODE_AUTO, H264}.
        return "{" + resolution + "@" + frameRate + "fps, " + bitrate + "kbps, " + orientationMode + ", " + codec + "}";
    }
}
