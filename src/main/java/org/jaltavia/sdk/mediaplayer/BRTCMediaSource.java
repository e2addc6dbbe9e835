/*
 * Immutable description of a media source for the player: an id, a path, loop count, start offset,
 * autoplay and publish flags, and video encode settings. Values are gathered on the nested Builder
 * through chained setters and read once into final fields when build runs, so later Builder
 * changes never reach a source already built.
 */
package org.jaltavia.sdk.mediaplayer;

public class BRTCMediaSource {
    private final int id;
    private final String path;
    private final int loopCount;
    private final boolean publish;
    private final long startTimeMs;
    private final boolean autoPlay;
    private final int videoEncodeWidth;
    private final int videoEncodeHeight;
    private final int videoEncodeFps;
    private final int videoEncodeBitrate;

    /**
     * Private, so Builder.build is the only way to create an instance; it reads the Builder's
     * fields one to one with no validation.
     */
    private BRTCMediaSource(Builder builder) {
        this.id = builder.id;
        this.path = builder.path;
        this.loopCount = builder.loopCount;
        this.publish = builder.publish;
        this.startTimeMs = builder.startTimeMs;
        this.autoPlay = builder.autoPlay;
        this.videoEncodeWidth = builder.videoEncodeWidth;
        this.videoEncodeHeight = builder.videoEncodeHeight;
        this.videoEncodeFps = builder.videoEncodeFps;

        this.videoEncodeBitrate = builder.videoEncodeBitrate;
    }

    public int getId() {
        return id;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public String getPath() {
        return path;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public int getVideoEncodeBitrate() {
        return videoEncodeBitrate;
    }

    public int getVideoEncodeFps() {
        return videoEncodeFps;
    }

    public int getVideoEncodeHeight() {
        return videoEncodeHeight;
    }

    public int getVideoEncodeWidth() {
        return videoEncodeWidth;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isPublish() {
        return publish;
    }

    @Override
    public String toString() {
        // Uses the label MediaSource and name: value pairs, a different layout from the other
        // classes' toString; a null path prints as null.
        StringBuilder sb = new StringBuilder("MediaSource{");
        sb.append("id: ").append(id).append(", ");
        sb.append("path: ").append(path).append(", ");
        sb.append("loopCount: ").append(loopCount).append(", ");
        sb.append("publish: ").append(publish).append(", ");
        sb.append("startTimeMs: ").append(startTimeMs).append(", ");
        sb.append("autoPlay: ").append(autoPlay).append(", ");
        sb.append("videoEncodeWidth: ").append(videoEncodeWidth).append(", ");
        sb.append("videoEncodeHeight: ").append(videoEncodeHeight).append(", ");
        sb.append("videoEncodeFps: ").append(videoEncodeFps).append(", ");
        sb.append("videoEncodeBitrate: ").append(videoEncodeBitrate).append("}");
        return sb.toString();
    }

    public static class Builder {
        /**
         * Unset fields keep Java defaults, 0 for numbers, false for flags and null for path, and
         * build accepts them, so a source with no path can be built.
         */
        private int id;
        private String path;
        private int loopCount;
        private boolean publish;
        private long startTimeMs;
        private boolean autoPlay;
        private int videoEncodeWidth;
        private int videoEncodeHeight;
        private int videoEncodeFps;
        private int videoEncodeBitrate;

        /**
         * Each call makes a new instance from the current values, so one Builder can yield several
         * sources: setId(1).build() then setId(2).build() gives two sources differing only in id.
         */
        public BRTCMediaSource build() {
            return new BRTCMediaSource(this);
        }

        /**
         * Every setter stores its argument unchanged and returns this for chaining; calling a
         * setter again overwrites the earlier value.
         */
        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;

            return this;
        }

        public Builder setId(int id) {
            this.id = id;

            return this;
        }

        /**
         * Stored without checks; zero and negative counts pass through unchanged.
         */
        public Builder setLoopCount(int loopCount) {
            this.loopCount = loopCount;

            return this;
        }

        public Builder setPath(String path) {
            this.path = path;

            return this;
        }

        public Builder setPublish(boolean publish) {
            this.publish = publish;

            return this;
        }

        /**
         * No unit conversion or range check; a negative offset is kept as given.
         */
        public Builder setStartTimeMs(long startTimeMs) {
            this.startTimeMs = startTimeMs;

            return this;
        }

        /**
         * Encode settings are independent of each other, so a width can be set without a height
         * and the other stays 0.
         */
        public Builder setVideoEncodeBitrate(int videoEncodeBitrate) {
            this.videoEncodeBitrate = videoEncodeBitrate;

            return this;
        }

        public Builder setVideoEncodeFps(int videoEncodeFps) {
            this.videoEncodeFps = videoEncodeFps;

            return this;
        }

        public Builder setVideoEncodeHeight(int videoEncodeHeight) {
            this.videoEncodeHeight = videoEncodeHeight;

            return this;
        }

        public Builder setVideoEncodeWidth(int videoEncodeWidth) {
            this.videoEncodeWidth = videoEncodeWidth;

            return this;
        }
    }
}
