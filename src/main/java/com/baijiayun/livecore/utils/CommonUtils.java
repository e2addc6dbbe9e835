package com.baijiayun.livecore.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small helpers of the client core.
 */
public class CommonUtils {

    /** The text URL-encoded as UTF-8; null stays null. */
    public static String encodeUTF8(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
