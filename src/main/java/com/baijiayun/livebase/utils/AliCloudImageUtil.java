package com.baijiayun.livebase.utils;

import android.text.TextUtils;

/**
 * Image urls of the cloud image service, which scales an image on the fly when the url asks for it.
 */
public class AliCloudImageUtil {

    /**
     * The url with a resize step: mode (e.g. "m_mfit", fit the box and fill it) within width x
     * height pixels. An empty url is returned as it is.
     */
    public static String getScaledUrl(String url, String mode, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode + ",w_" + width + ",h_" + height;
    }
}
