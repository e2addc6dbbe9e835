package com.baijiayun.playback.util;

import com.google.gson.Gson;

/** The playback SDK's JSON reader and writer. */
public final class PBJsonUtils {
    public static final Gson gson = new Gson();

    private PBJsonUtils() {
    }
}
