package com.baijiayun.videoplayer.event;

import android.os.Bundle;

/** Bundles that carry one value of a component event under the key of its type. */
public final class BundlePool {
    public static final String BOOL_DATA = "bool_data";
    public static final String INT_DATA = "int_data";
    public static final String STRING_DATA = "string_data";

    private BundlePool() {
    }

    public static Bundle obtain() {
        return new Bundle();
    }

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BOOL_DATA, value);
        return bundle;
    }

    public static Bundle obtain(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(INT_DATA, value);
        return bundle;
    }

    public static Bundle obtain(String value) {
        Bundle bundle = new Bundle();
        bundle.putString(STRING_DATA, value);
        return bundle;
    }

    /** A bundle of one value under this key: an int as an int, anything else as a Serializable. */
    public static Bundle obtain(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else {
            bundle.putSerializable(key, (java.io.Serializable) value);
        }
        return bundle;
    }
}
