/*
 * Bundles the Android context with a CastDispatcher whose target resolves asset paths, plus an
 * asset-opening function and a p0 instance.
 */
package app.sharing;

import android.content.Context;

import app.cast.CastDispatcher;

import lo.p0;

public final class LoginModule implements LoginContract {
    public final CastDispatcher config;
    public final Context context;
    public final SwitchFunction invoker;
    public final p0 scope;

    public LoginModule(Context context, CastDispatcher flutterAssets) {
        // Throws NullPointerException at once on a null context.
        context.getClass();
        this.config = flutterAssets;
        this.context = context;
        // Kind 0 makes invoke take a URI string and open the matching asset through this module.
        this.invoker = new SwitchFunction(0, this);
        this.scope = new p0();
    }
}
