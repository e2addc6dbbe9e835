package com.baijiayun.livecore;

import android.content.Context;

import com.baijiayun.network.OkHttpClientSingleton;

/**
 * The live SDK's settings. The server addresses are built from customEnvironmentPrefix, the
 * domain (host:port) that initSDK gives.
 */
public class LiveSDK {

    public static String customEnvironmentPrefix = "";
    /** false keeps the room's screen out of screenshots; null leaves the default. */
    public static Boolean enableScreenshot;
    /** false keeps the room's screen out of screen recordings; null leaves the default. */
    public static Boolean enableScreenRecording;
    public static boolean disableAnimPPTHardwareAcc;
    /** Whether the microphone's sound is played back to the user (settings' ear return). */
    public static boolean isAudioBackOpen;
    public static final boolean SHOW_LIVE_SHOW_TECH_SUPPORT = true;
    /** The shortest time between two gifts, in milliseconds. */
    public static final long LIVE_SHOW_GIFT_SEND_TIME_OUT = 1000;

    /**
     * The server answers {code, msg, data} with code 0 for success; from now on any other code
     * fails the request with that code and message.
     */
    public static void init(Context context) {
        OkHttpClientSingleton.CODE_SUCCESS = 0;
        LiveSDK.context = context.getApplicationContext();
    }

    private static Context context;

    /** The application that init was given; the rooms' RTC engine is made on it. */
    public static Context getContext() {
        return context;
    }

    public static String getHttpUrl() {
        return "http://" + customEnvironmentPrefix + "/";
    }

    public static String getRoomServerUrl() {
        return "ws://" + customEnvironmentPrefix + "/ws";
    }
}
