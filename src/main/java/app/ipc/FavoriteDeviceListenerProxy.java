/*
 * Forwards favourite-device events across processes. Every method writes the shared interface
 * token and its two ints in argument order, and the list event then appends a typed list. Each
 * sends a blocking transaction on the held binder whose code picks the event, then rethrows any
 * exception the receiver wrote into the reply and recycles both parcels.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.subtitle.FavoriteDeviceStub;

public final class FavoriteDeviceListenerProxy implements FavoriteDeviceListener {
    /**
     * Remote endpoint used by every method; a null value makes each call fail once transact is
     * reached.
     */
    public IBinder binder;

    @Override
    public final void onFavoriteAdded(int i, int j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIFavoriteDeviceListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            if (!this.binder.transact(2, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = FavoriteDeviceStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onFavoriteChanged(int i, int j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIFavoriteDeviceListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = FavoriteDeviceStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onFavoriteRemoved(int i, int j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIFavoriteDeviceListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            if (!this.binder.transact(3, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = FavoriteDeviceStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onFavoriteListChanged(List arraylist, int i, int j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIFavoriteDeviceListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            // writeTypedList writes the element count and then each element; a null list goes out
            // as count -1, which the reader can tell apart from an empty list with count 0.
            parcel.writeTypedList(arraylist);
            if (!this.binder.transact(4, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = FavoriteDeviceStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
