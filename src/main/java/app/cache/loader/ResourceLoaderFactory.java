/*
 * Creates mode-0 CachingLoaders that all share this factory's single ModelCache, so cached URLs
 * outlive each loader.
 */
package app.cache.loader;

import android.content.Context;

import cache.ModelCache;

import model.Loader;
import model.LoaderFactory;
import model.LoaderRegistry;

public final class ResourceLoaderFactory implements LoaderFactory {
  public final ModelCache cache = new ModelCache();

  @Override
  public Loader createLoader(Context context, LoaderRegistry factory) {
    return new CachingLoader(0, cache);
  }
}
