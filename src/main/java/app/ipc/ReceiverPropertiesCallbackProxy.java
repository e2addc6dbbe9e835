/*
 * Caller-side Binder proxy that sends ReceiverProperties to a remote callback under transaction
 * code 1, blocks for the reply and rethrows any exception it carries.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.ReceiverProperties;

import app.subtitle.ReceiverPropertiesStub;

public final class ReceiverPropertiesCallbackProxy implements ReceiverPropertiesCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onReceiverProperties(ReceiverProperties properties) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIReceiverPropertiesCallback");
            // Null is encoded as a lone 0. Otherwise 1 is followed by the object's own
            // writeToParcel output, so the receiver checks the flag before reading.
            if (properties != null) {
                _data.writeInt(1);
                properties.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (!remote.transact(1, _data, _reply, 0)) {
                int code = ReceiverPropertiesStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
