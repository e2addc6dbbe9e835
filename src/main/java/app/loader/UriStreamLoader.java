/*
 * DelegatingModelLoader subclass with no behaviour of its own. ResourceLoaderFactory builds it
 * with mode 1 for both output types.
 */
package app.loader;

import app.model.DelegatingModelLoader;
import app.model.ModelLoader;

public final class UriStreamLoader extends DelegatingModelLoader {
    public UriStreamLoader(ModelLoader uriDataFetcherFactory, int mode) {
        super(uriDataFetcherFactory, mode);
    }
}
