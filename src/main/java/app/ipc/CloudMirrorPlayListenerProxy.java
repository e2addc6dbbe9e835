/*
 * Caller-side Binder proxy for CloudMirrorPlayListener. It marshals each callback into a Parcel
 * under one interface token and sends it synchronously over remote with its own transaction code:
 * 1 for start, 2 for end, 3 for position. Each call blocks until the receiver replies, rethrows
 * any exception it wrote, and recycles both parcels in finally.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.CloudMirrorPlayStub;

public final class CloudMirrorPlayListenerProxy implements CloudMirrorPlayListener {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onEnd() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AICloudMirrorPlayListener");
            // onEnd sends only the interface token, so the receiver identifies this event by code
            // 2 alone.
            if (!remote.transact(2, _data, _reply, 0)) {
                int code = CloudMirrorPlayStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onPosition(long position, String deviceId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AICloudMirrorPlayListener");
            // The long is written before the device id. A Parcel carries no field names, so the
            // receiver must read in this same order.
            _data.writeLong(position);
            _data.writeString(deviceId);
            if (!remote.transact(3, _data, _reply, 0)) {
                int code = CloudMirrorPlayStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onStart(boolean isReconnect, String title, String msg, String path, String deviceId, String info) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AICloudMirrorPlayListener");
            // The flag travels as int 1 for true and 0 for false, so the receiver must read an int
            // and compare it with 0.
            _data.writeInt(isReconnect ? 1 : 0);
            _data.writeString(title);
            _data.writeString(msg);
            _data.writeString(path);
            _data.writeString(deviceId);
            _data.writeString(info);
            if (!remote.transact(1, _data, _reply, 0)) {
                int code = CloudMirrorPlayStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
