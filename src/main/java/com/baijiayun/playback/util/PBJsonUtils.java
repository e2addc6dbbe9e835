/*
 * Turns objects into JSON and back with one shared default Gson, which uses the Java field names
 * as keys unless a field is annotated.
 */
package com.baijiayun.playback.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON of the playback models. */
public final class PBJsonUtils {
    public static final Gson gson = new Gson();

    private PBJsonUtils() {
    }

    public static String toString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseString(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
