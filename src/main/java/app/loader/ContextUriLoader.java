/*
 * Local-URI loader with no behaviour of its own, passing context, inner URI loader and mode
 * straight to LocalUriModelLoader.
 */
package app.loader;

import android.content.Context;

import app.model.LocalUriModelLoader;
import app.model.ModelLoader;

public final class ContextUriLoader extends LocalUriModelLoader {
    public ContextUriLoader(Context context, ModelLoader uriLoader, int mode) {
        super(context, uriLoader, mode);
    }
}
