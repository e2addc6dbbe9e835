/*
 * An android.util.LruCache bounded by maxSize whose removal hook casts each key to String before
 * calling the default hook.
 */
package app.cache;

import android.util.LruCache;

public final class LruMemoryCache extends LruCache {
    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        super.entryRemoved(evicted, (String) key, oldValue, newValue);
    }
}
