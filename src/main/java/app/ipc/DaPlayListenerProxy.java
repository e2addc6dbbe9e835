/*
 * Forwards cast events to a listener in another process through the held binder. Each event method
 * builds a request Parcel with the same interface token, a presence int and, when present, the
 * bean's own parcel form. It then makes a blocking transaction whose code selects the event, and
 * reads the reply so that a reported exception is rethrown here. Both parcels are recycled on
 * every exit path, so none of them outlives its call.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.DaCastBean;

import app.subtitle.VolumeListenerStub;

public final class DaPlayListenerProxy implements DaPlayListener {
    /**
     * Remote endpoint; it must be assigned before any event method runs, since each one calls
     * transact on it directly.
     */
    public IBinder binder;

    @Override
    public final void onDaCastStart(DaCastBean dacastbean) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIDaPlayListener");
            // A leading 1 means a bean follows and a 0 means null, so the reader knows whether to
            // rebuild one.
            if (dacastbean != null) {
                parcel.writeInt(1);
                dacastbean.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            // Flags 0 make the call blocking: it returns only after the receiver has run and
            // written its reply.
            if (!this.binder.transact(3, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = VolumeListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onDaCastStop(DaCastBean dacastbean) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIDaPlayListener");
            if (dacastbean != null) {
                parcel.writeInt(1);
                dacastbean.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            if (!this.binder.transact(2, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = VolumeListenerStub.fallback;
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
    public final void onDaCastStatus(DaCastBean dacastbean, boolean flag) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIDaPlayListener");
            boolean flag2 = true;
            if (dacastbean != null) {
                parcel.writeInt(1);
                dacastbean.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            if (!flag) {
                flag2 = false;
            }
            parcel.writeInt(flag2 ? 1 : 0);
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = VolumeListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onDaCastError(DaCastBean dacastbean) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIDaPlayListener");
            if (dacastbean != null) {
                parcel.writeInt(1);
                dacastbean.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            if (!this.binder.transact(4, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = VolumeListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
