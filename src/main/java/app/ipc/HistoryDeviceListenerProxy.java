/*
 * Sends history-device events to another process over the held binder. Each event is one blocking
 * transaction carrying the shared interface token, two ints and, for list changes, the typed list;
 * reply exceptions are rethrown and both parcels are recycled.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.subtitle.HistoryDeviceStub;

public final class HistoryDeviceListenerProxy implements HistoryDeviceListener {
    public IBinder binder;

    @Override
    public final void onHistoryAdded(int i, int j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIHistoryDeviceListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = HistoryDeviceStub.fallback;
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
    public final void onHistoryListChanged(List arraylist, int i, int j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIHistoryDeviceListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            // A null list is encoded as count -1, and an empty one as count 0.
            parcel.writeTypedList(arraylist);
            if (!this.binder.transact(2, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = HistoryDeviceStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
