/*
 * Sends a created short URL string to another process as blocking transaction 1 on the held binder
 * and rethrows any exception the receiver reported.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.ShortUrlStub;

public final class ShortUrlListenerProxy implements ShortUrlListener {
    public IBinder binder;

    @Override
    public final void onShortUrlCreated(String string) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AICreateShortUrlListener");
            // The string is the whole payload after the token; a null string is carried as null.
            parcel.writeString(string);
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ShortUrlStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            // Both parcels are released on every path, including a thrown RemoteException.
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
