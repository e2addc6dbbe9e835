package com.baijiayun.bjyutils;

public class StringUtils {

    private StringUtils() {
    }

    /** The text cut to at most maxLength characters. */
    public static String getLimitedLengthString(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
