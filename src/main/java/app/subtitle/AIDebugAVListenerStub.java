/*
 * Implements the StatusListener binder under the AIDebugAVListener descriptor. It answers the
 * interface query and accepts transactions 1 and 2, each carrying a long, three ints and a byte
 * array; every value is read and none is used.
 */
package app.subtitle;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.StatusListener;

public final class AIDebugAVListenerStub extends Binder implements StatusListener {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /** 两种调试数据都只读出并丢弃。 */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int defaultCode ) throws RemoteException {
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString("com.hpplay.sdk.source.AIDebugAVListener");
                return true;
            }

            case 1: {
                data.enforceInterface("com.hpplay.sdk.source.AIDebugAVListener");
                data.readLong();
                data.readInt();
                data.readInt();
                data.readInt();
                // createByteArray reads a length-prefixed array, and a length of -1 yields null
                // rather than an empty array.
                data.createByteArray();
                reply.writeNoException();
                return true;
            }

            case 2: {
                data.enforceInterface("com.hpplay.sdk.source.AIDebugAVListener");
                data.readLong();
                data.readInt();
                data.readInt();
                data.readInt();
                data.createByteArray();
                reply.writeNoException();
                return true;
            }

            default:{
                return super.onTransact(code, data, reply, defaultCode);
            }
        }
    }
}
