/*
 * Size-bounded cache of Deferred values, each weighed by getSize; resources must be assigned after
 * construction for evicted values to reach its recycler.
 */
package cache;

import engine.Deferred;
import engine.ResourcePool;

import lru.SizeBoundedCache;

public final class LruSizeCache extends SizeBoundedCache {

    public ResourcePool resources;

    public LruSizeCache(long size) {
        super(size);
    }

    @Override
    public int sizeOf(Object v) {
        Deferred arg = (Deferred) v;
        // A null value weighs 1, so it still counts toward the size bound.
        return arg == null ? 1 : arg.getSize();
    }

    // Hands evicted items back to the pool's recycler.
    @Override
    public void onEvicted(Object k, Object v) {
        Deferred t = (Deferred) v;
        ResourcePool voice = this.resources;
        if (voice != null && t != null) {
            voice.recycler.recycle(t, true);
        }
    }
}
