/*
 * Mutable settings for local video encoding. The no-argument constructor leaves 640x360 at 15 fps,
 * bitrate 0 and adaptive orientation, while the four-argument one replaces every field.
 */
package org.jaltavia.io.agora.rtc.video;

/** How the local video is encoded: size, frame rate, bitrate (kbps) and orientation. */
public class VideoEncoderConfiguration {

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public VideoDimensions dimensions = new VideoDimensions(640, 360);
    public int frameRate = 15;
    /**
     * Has no initializer, so bitrate stays 0 unless it is set.
     */
    public int bitrate;
    public ORIENTATION_MODE orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;

    public VideoEncoderConfiguration() {
    }

    public VideoEncoderConfiguration(VideoDimensions dimensions, int frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        // Stores the given dimensions object itself, so later changes to its fields show up in
        // this configuration too.
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
