// Stand-in for the vendor's common utilities (com.baijiahulian.common.utils), which no registry
// serves: the one text helper the chat's sticky messages call.
package com.baijiahulian.common.utils;

/** Text helpers. */
public class StringUtils {
    /** The number in decimal digits. */
    public static String toString(int value) {
        return String.valueOf(value);
    }
}
