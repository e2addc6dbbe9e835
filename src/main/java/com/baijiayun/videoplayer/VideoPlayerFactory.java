/*
 * Builds an IBJYVideoPlayer: the Builder gathers the context, the user and the playback switches
 * through chained setters, and build hands them to the player's constructor.
 */
package com.baijiayun.videoplayer;

import android.content.Context;

/** Makes players with the settings given to its builder. */
public final class VideoPlayerFactory {
    /**
     * Has no instances; only the nested Builder is used.
     */
    private VideoPlayerFactory() {
    }

    public static class Builder {
        private Context context;
        private String userId;
        private String userName;
        private boolean supportBackgroundAudio;
        private boolean supportLooping;
        /**
         * Break-point play is on unless it is turned off; the other switches start false.
         */
        private boolean supportBreakPointPlay = true;

        public Builder setContext(Context context) {
            // Keeps the application context, so a player built from an activity does not hold on
            // to that activity; a null context throws here.
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder setUserInfo(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
            return this;
        }

        public Builder setSupportBackgroundAudio(boolean supportBackgroundAudio) {
            this.supportBackgroundAudio = supportBackgroundAudio;
            return this;
        }

        public Builder setSupportLooping(boolean supportLooping) {
            this.supportLooping = supportLooping;
            return this;
        }

        public Builder setSupportBreakPointPlay(boolean supportBreakPointPlay) {
            this.supportBreakPointPlay = supportBreakPointPlay;
            return this;
        }

        /**
         * Each call makes a new player from the current settings, so one Builder can build several
         * players.
         */
        public IBJYVideoPlayer build() {
            return new BJYVideoPlayerImpl(context, userId, supportBackgroundAudio, supportLooping, supportBreakPointPlay);
        }
    }
}
