/*
 * Holds a named option: a non-empty key, a default value, and the KeyUpdater that writes it into a
 * digest. Equality and hashing use only the key.
 */
package app.image.decode;

import android.text.TextUtils;

import callbacks.MultiCallback;
import logging.Logger;
import text.StringUtils;

public final class Option {
    public static final MultiCallback DEFAULT_UPDATER = new MultiCallback(14);
    // lazily filled from key in Options.updateDiskCacheKey
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final KeyUpdater updater;

    public Option(String key, Object value, KeyUpdater updater) {
        // A null or empty key logs an error and then throw null raises a NullPointerException, so
        // a constructed Option never has an empty key.
        if (TextUtils.isEmpty(key)) {
            Logger.error("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Note the argument order: the value comes first and the key second; the shared default
     * updater is attached.
     */
    public static Option of(Object obj, String str) {
        return new Option(str, obj, DEFAULT_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        // Options with the same key are equal even when their values or updaters differ, so they
        // occupy one slot as map keys in Options.
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.join(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
