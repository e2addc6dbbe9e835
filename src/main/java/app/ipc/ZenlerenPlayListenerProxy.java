/*
 * Forwards player events to a listener in another process through the held binder. Each callback
 * writes the same interface token and then its arguments, if any, in order. It then makes a
 * blocking transaction whose code alone tells the receiver which event it is, and reads the reply
 * so that a remote exception surfaces here. The codes are fixed per method and must match the
 * receiver's dispatch. Both parcels are recycled in a finally block on every path.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.ControlListenerStub;

public final class ZenlerenPlayListenerProxy implements PlayerCallback {
    /**
     * Remote endpoint shared by all callbacks; it must be set before the first call, since each
     * one calls transact on it.
     */
    public IBinder binder;

    @Override
    public final void onInfo(int i, int j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            // Flags 0 make the call blocking: this thread waits for the receiver to handle it. If
            // the remote process has died, transact throws instead, and the finally block still
            // recycles.
            if (!this.binder.transact(7, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
            }
            // Rethrows an exception the receiver wrote into the reply; a clean reply returns
            // normally.
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onMessage(int i, String s) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            parcel.writeInt(i);
            parcel.writeString(s);
            if (!this.binder.transact(8, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onProgress(long l, long l1) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            parcel.writeLong(l);
            parcel.writeLong(l1);
            if (!this.binder.transact(11, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onPrepared() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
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
    public final void onCompletion() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            if (!this.binder.transact(4, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onError(int i, int j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            if (!this.binder.transact(9, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onPause() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            if (!this.binder.transact(3, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onStart() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            if (!this.binder.transact(2, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void onStop() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIZenlerenPlayListener");
            if (!this.binder.transact(5, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ControlListenerStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
