package com.baijiayun.livecore.utils;

public class LPSdkVersionUtils {

    private static final String SDK_VERSION = "1.0.0";

    /**
     * Version of this client core, sent in the User-Agent of its HTTP requests.
     */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
