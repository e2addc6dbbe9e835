/*
 * Caller-side Binder proxy implementing ServiceInfoCallback over the connect-status listener
 * descriptor. getCount (code 3) returns an int from the reply, while onServiceInfo (code 1) and
 * onServiceResult (code 2) send a service-info object plus ints. Every call blocks on a
 * synchronous transaction, rethrows any exception the receiver wrote and recycles its parcels in
 * finally. remote must be set before the first call.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.subtitle.ProjectionListenerStub;

public final class ConnectStatusListenerProxy implements ServiceInfoCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final int getCount() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIConnectStatusListener");
            if (!remote.transact(3, _data, _reply, 0)) {
                int code = ProjectionListenerStub.defaultCode;
            }
            _reply.readException();
            // The count is the single int the receiver writes after its exception header. getCount
            // sends no arguments beyond the token.
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onServiceInfo(int connectStatus, LelinkServiceInfo serviceInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIConnectStatusListener");
            // A leading 1 or 0 tells the receiver whether a parcelable follows. A null serviceInfo
            // therefore costs one int and no object data.
            if (serviceInfo != null) {
                _data.writeInt(1);
                _data.writeParcelable(serviceInfo.a, 0);
            } else {
                _data.writeInt(0);
            }
            // connectStatus is written after the service info even though it is the first
            // parameter. The receiver reads in write order, so both sides must agree on this
            // layout.
            _data.writeInt(connectStatus);
            if (!remote.transact(1, _data, _reply, 0)) {
                int code = ProjectionListenerStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onServiceResult(LelinkServiceInfo serviceInfo, int callbackId, int errorCode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIConnectStatusListener");
            if (serviceInfo != null) {
                _data.writeInt(1);
                _data.writeParcelable(serviceInfo.a, 0);
            } else {
                _data.writeInt(0);
            }
            // callbackId and then errorCode follow the optional service info in this fixed order.
            _data.writeInt(callbackId);
            _data.writeInt(errorCode);
            if (!remote.transact(2, _data, _reply, 0)) {
                int code = ProjectionListenerStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
