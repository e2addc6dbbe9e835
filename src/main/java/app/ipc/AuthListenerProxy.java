/*
 * Caller-side Binder proxy for AuthListener. Each method packs its arguments into a pooled Parcel
 * behind the interface token, sends a synchronous transaction over remote, and then rethrows any
 * exception the receiver wrote into the reply. remote must be set before any call, because
 * asBinder and both methods use it directly.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.AIAuthListenerStub;

public final class AuthListenerProxy implements AuthListener {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onAuthFailed(int errorCode, String msg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIAuthListener");
            _data.writeInt(errorCode);
            _data.writeString(msg);
            // Transaction code 2 marks failure and 1 marks success. The receiving stub dispatches
            // on these codes, so they must match its table.
            if (!remote.transact(2, _data, _reply, 0)) {
                int code = AIAuthListenerStub.defaultCode;
            }
            // Rethrows, as its local equivalent, an exception that the remote implementation
            // marshalled into the reply.
            _reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact throws
            // RemoteException.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onAuthSuccess(String userId, String info) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIAuthListener");
            _data.writeString(userId);
            _data.writeString(info);
            if (!remote.transact(1, _data, _reply, 0)) {
                int code = AIAuthListenerStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
