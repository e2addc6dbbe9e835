/*
 * Binder proxy that holds a remote endpoint and exposes it only through asBinder.
 */
package app.ipc;

import android.os.IBinder;

public final class BinderOnlyProxy implements StatusListener {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
