/*
 * Serves raw Android resources as InputStreams. openRaw opens a resource by id, close closes a
 * stream it returned, and buildFetcher pairs this loader with the context in a RawFetcher.
 */
package app.media2;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

import app.loader.ClickListener;
import app.loader.DataFetcher;
import app.loader.Options;
import app.loader.RawFetcher;
import app.loader.ResourceLoader;

public final class RawResourceLoader implements ResourceLoader, ClickListener {
   public final Context context;

   public RawResourceLoader(Context context) {
      this.context = context;
   }

   @Override
   public void close(Object stream) throws IOException {
      ((InputStream)stream).close();
   }

   @Override
   public Object openRaw(int resourceId, Resources.Theme theme, Resources resources) {
      // An id that does not exist makes openRawResource throw Resources.NotFoundException.
      return resources.openRawResource(resourceId);
   }

   @Override
   public DataFetcher buildFetcher(Options options) {
      return new RawFetcher(this.context, this);
   }

   @Override
   public Class getDataClass() {
      return InputStream.class;
   }
}
