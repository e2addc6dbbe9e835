/*
 * Maps Option keys to chosen values, falling back to each Option's default when unset. Equality,
 * hashing and the digest all follow the map's contents.
 */
package app.image.decode;

import androidx.collection.SimpleArrayMap;

import collections.IndexedArrayMap;

import java.security.MessageDigest;

public final class Options implements Key2 {
    public final IndexedArrayMap values = new IndexedArrayMap(0);

    // falls back to the option's own value when none was set
    public final Object get(Option option) {
        SimpleArrayMap map = this.values;
        // Testing containsKey rather than checking get for null means a value stored explicitly as
        // null comes back as null, not as the default.
        return map.containsKey(option) ? map.get(option) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are fed in map index order, so the digest depends on that order. Each entry goes
        // through its own option's updater, with that option's key bytes and the stored value.
        for (int i = 0; i < this.values.size(); i++) {
            Option option = (Option) this.values.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            KeyUpdater updater = option.updater;
            // Because the bytes live on the Option, every Options holding that same Option reuses
            // one UTF-8 encoding.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key2.CHARSET);
            }
            updater.update(option.keyBytes, valueAt, messageDigest);
        }
    }
}
