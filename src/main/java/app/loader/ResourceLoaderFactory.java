/*
 * Factory whose type, fixed at construction, selects which model loader build creates. Each build
 * returns a new loader and asks multiFactory for the inner loader it wraps, keyed by Uri or
 * UrlModel and by ParcelFileDescriptor or InputStream output. Types 5 to 8 repeat types 0 to 3
 * with InputStream in place of ParcelFileDescriptor.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import app.cache.loader.CachingLoader;
import app.model.BasicModelLoader;
import app.model.LoaderFactories;
import app.model.ModelLoader;
import app.model.ModelLoaderFactory;
import app.model.UrlModel;

public final class ResourceLoaderFactory implements ModelLoaderFactory {
    public final int type;

    // 0 = UriLoader<ParcelFileDescriptor>
    // 1 = ContextUriLoader<ParcelFileDescriptor>
    // 2 = UriStreamLoader<ParcelFileDescriptor>
    // 3 = AssetUriLoader<ParcelFileDescriptor>

    // 4 = BasicModelLoader

    // 5 = UriLoader<InputStream>
    // 6 = ContextUriLoader<InputStream>
    // 7 = UriStreamLoader<InputStream>
    // 8 = AssetUriLoader<InputStream>

    // otherwise = CachingLoader<InputStream>
    public ResourceLoaderFactory(int type) {
        this.type = type;
    }

    @Override
    public final ModelLoader build(Context context, LoaderFactories multiFactory) {
        // Cases 2 and 7 hand UriStreamLoader mode 1, while cases 0, 1, 5 and 6 pass 0. Cases 3 and
        // 8 pass 0 and 1 respectively to AssetUriLoader, which picks its fetcher mode from that
        // value.
        switch (type) {
            case 0:
                return new UriLoader(
                        multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class), 0);
            case 1:
                return new ContextUriLoader(context,
                        multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class), 0);
            case 2:
                return new UriStreamLoader(
                        multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class), 1);
            case 3:
                return new AssetUriLoader(context,
                        multiFactory.buildModelLoader(UrlModel.class, ParcelFileDescriptor.class), 0);
            case 4:
                // BasicModelLoader needs no inner loader, so it is built without consulting
                // multiFactory.
                return new BasicModelLoader(1);
            case 5:
                return new UriLoader(
                        multiFactory.buildModelLoader(Uri.class, InputStream.class), 0);
            case 6:
                return new ContextUriLoader(context,
                        multiFactory.buildModelLoader(Uri.class, InputStream.class), 0);
            case 7:
                return new UriStreamLoader(
                        multiFactory.buildModelLoader(Uri.class, InputStream.class), 1);
            case 8:
                return new AssetUriLoader(context,
                        multiFactory.buildModelLoader(UrlModel.class, InputStream.class), 1);
            default:
                // Any unlisted type, for example 9 or -1, lands here and builds a CachingLoader
                // with 1 and a UrlModel-to-InputStream inner loader.
                return new CachingLoader(1, multiFactory.buildModelLoader(UrlModel.class, InputStream.class));
        }
    }
}
