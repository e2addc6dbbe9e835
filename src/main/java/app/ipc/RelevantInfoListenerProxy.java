/*
 * Forwards relevant-info events to another process. Both methods write the same token, then an int
 * and a string in that order, and differ only in transaction code. Each sends a blocking call on
 * the held binder, rethrows reply exceptions and recycles both parcels.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.RelevantInfoStub;

public final class RelevantInfoListenerProxy implements RelevantInfoListener {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onRelevantInfoAdded(int i, String string) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIRelevantInfoListener");
            parcel.writeInt(i);
            parcel.writeString(string);
            if (!this.binder.transact(2, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = RelevantInfoStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onRelevantInfoUpdated(int i, String string) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIRelevantInfoListener");
            parcel.writeInt(i);
            parcel.writeString(string);
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = RelevantInfoStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
