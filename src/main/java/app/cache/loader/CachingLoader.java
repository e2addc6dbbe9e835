/*
 * Turns a load request into fetch data, with the branch picked by mode. In mode 0 the model URL is
 * looked up in an LRU-backed model cache, so equal URLs resolve to one stored instance, which is
 * wrapped in UrlFetchData. Any other mode wraps a java.net.URL in RemoteUrl and passes it to a
 * delegate Loader.
 */
package app.cache.loader;

import cache.ModelCache;

import fetch.FetchData;
import fetch.UrlFetchData;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import lru.LruCache;

import model.CacheKey;
import model.KeyedCache;
import model.Loader;
import model.RemoteUrl;

public final class CachingLoader implements Loader {

  /**
   * 0 needs delegate to be a ModelCache (or null) and model a RemoteUrl; any other value needs a
   * Loader and a URL, or the casts fail.
   */
  public final int mode;
  public final Object delegate;

  public CachingLoader(int mode, Object delegate) {
    this.mode = mode;
    this.delegate = delegate;
  }

  @Override
  public final FetchData load(int width, int height, Object model) {
    switch (mode) {
      case 0:
        {
          RemoteUrl glideUrl = (RemoteUrl) model;
          ModelCache modelCache = (ModelCache) delegate;
          // With no cache, the given URL passes through unchanged.
          if (modelCache != null) {
            LruCache cache = (KeyedCache) modelCache.cache;
            // 查询时复用池中的 key，用完放回
            ArrayDeque pool = CacheKey.POOL;
            CacheKey key = (CacheKey) pool.poll();
            if (key == null) {
              key = new CacheKey();
            }
            key.model = glideUrl;
            Object cached = ((LinkedHashMap) cache.map).get(key);
            pool.offer(key);
            RemoteUrl result = (RemoteUrl) cached;
            if (result == null) {
              // On a miss a key is polled again, often the one just returned. The cache then keeps
              // it, so that key leaves the pool for good.
              CacheKey newKey = (CacheKey) pool.poll();
              if (newKey == null) {
                newKey = new CacheKey();
              }
              newKey.model = glideUrl;
              cache.put(newKey, glideUrl);
            } else {
              // On a hit the earlier equal instance replaces the argument.
              glideUrl = result;
            }
          }
          return new UrlFetchData(glideUrl);
        }
      default:
        URL url = (URL) model;
        return ((Loader) delegate)
            .load(width, height, new RemoteUrl(url));
    }
  }
}
