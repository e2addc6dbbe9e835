package com.baijiayun;

import android.app.Application;
import android.content.Context;

/**
 * The playback SDK's settings for the whole process: the server domain that the player, the
 * recorded-class loader and the downloads ask, and the flags the playback screens read.
 */
public final class BJYPlayerSDK {
    /** Host (or host:port, or a full http URL) of the video server; set by the builder or a player view. */
    public static String CUSTOM_DOMAIN = "";
    public static boolean supportPiP = true;
    public static boolean enableScreenshot;
    public static boolean enableScreenRecording;
    public static boolean disableAnimPPTHardwareAcc;
    public static boolean hideChatLandscape;
    /** Set while the video list (VideoListActivity) is open. */
    public static boolean isVideoList;
    private static boolean verticalPlayback;
    private static Context context;

    private BJYPlayerSDK() {
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isVerticalPlayback() {
        return verticalPlayback;
    }

    /** The base URL of the video server, e.g. "http://127.0.0.1:8080" for the domain "127.0.0.1:8080". */
    public static String getBaseUrl() {
        String domain = CUSTOM_DOMAIN == null ? "" : CUSTOM_DOMAIN;
        return domain.contains("://") ? domain : "http://" + domain;
    }

    public static class Builder {
        private final Application application;
        private String customDomain = "";

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setCustomDomain(String customDomain) {
            this.customDomain = customDomain;
            return this;
        }

        public void build() {
            context = application;
            CUSTOM_DOMAIN = customDomain;
        }
    }
}
