package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent's MMKV key-value store, whose Java API runs on a native library that does
 * not load on the JVM (Robolectric): each id is a store of values kept for the process's life.
 */
public class MMKV {

    private static final Map<String, MMKV> STORES = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    private MMKV() {
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        return STORES.computeIfAbsent(mmapID, id -> new MMKV());
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }
}
