/*
 * Caller-side Binder proxy for MirrorNotifyListener. It sends one string payload under transaction
 * code 1, blocks until the remote side replies, and rethrows any exception it reported.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MirrorNotifyProxy implements MirrorNotifyListener {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Both parcels are recycled in finally, whether transact succeeds or throws.
     */
    public final void notifyMirror(String payload) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIMirrorNotifyListener");
            _data.writeString(payload);
            if (!this.remote.transact(1, _data, _reply, 0)) {
                int code = MirrorNotifyStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
