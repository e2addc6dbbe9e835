/*
 * Sends a banner-data string to another process: onBannerData packs the interface token and the
 * string into a fresh Parcel, makes transaction 1 on the held binder and waits for the reply, then
 * lets readException rethrow any error the receiver reported.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.BannerDataStub;

public final class BannerDataCallbackProxy implements BannerDataCallback {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onBannerData(String string) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AISearchBannerDataCallback");
            parcel.writeString(string);
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = BannerDataStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            // Runs on every path, also when transact or readException throws, so neither parcel is
            // used after the call.
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
