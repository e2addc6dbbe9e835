/*
 * Thin DelegatingModelLoader subclass that forwards its inner loader and mode unchanged to the
 * superclass.
 */
package app.loader;

import app.model.DelegatingModelLoader;
import app.model.ModelLoader;

public final class UriLoader extends DelegatingModelLoader {
    public UriLoader(ModelLoader uriLoader, int mode) {
        super(uriLoader, mode);
    }
}
