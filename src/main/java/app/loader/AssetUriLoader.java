/*
 * Local-URI loader that hands out asset fetchers and content-URI fetchers whose mode follows type:
 * 0 gives mode 0 fetchers, and any other value gives mode 1.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import app.fetch.AssetFetcher;
import app.fetch.DataFetcher;
import app.fetch.UriFetcher;
import app.model.LocalUriModelLoader;
import app.model.ModelLoader;

public final class AssetUriLoader extends LocalUriModelLoader {
    public final int type;

    public AssetUriLoader(Context context, ModelLoader uriLoader, int type) {
        // 0 = ParcelFileDescriptor
        // 1 = InputStream

        super(context, uriLoader, 1);
        // The superclass always receives 1 here, whatever type is. type only steers the fetchers
        // built below.
        this.type = type;
    }

    @Override
    public final DataFetcher getAssetFetcher(Context context, String model) {
        // Only type 0 picks mode 0. For example, type 1 or 7 falls to default and gets a mode 1
        // AssetFetcher.
        switch (type) {
            case 0:
                return new AssetFetcher(context.getApplicationContext()
                        .getAssets(), model, 0);
            default:
                return new AssetFetcher(context.getApplicationContext()
                        .getAssets(), model, 1);
        }
    }

    @Override
    public final DataFetcher getUriFetcher(Context context, Uri uri) {
        // The same rule applies to URI fetchers: type 0 gives mode 0, and every other value gives
        // mode 1.
        switch (type) {
            case 0:
                return new UriFetcher(context, uri, 0);
            default:
                return new UriFetcher(context, uri, 1);
        }
    }
}
