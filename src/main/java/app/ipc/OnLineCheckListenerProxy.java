/*
 * Caller-side Binder proxy that sends an online-check response, the state int followed by a typed
 * device list, under transaction code 1 and waits for the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.subtitle.DeviceListenerStub;

public final class OnLineCheckListenerProxy implements OnLineCheckListener {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onCheckResponse(int onLineState, List onLineDevices) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIOnLineCheckListener");
            _data.writeInt(onLineState);
            // Each list element must be Parcelable. writeTypedList writes the count and then every
            // element, or -1 for a null list.
            _data.writeTypedList(onLineDevices);
            if (!remote.transact(1, _data, _reply, 0)) {
                int code = DeviceListenerStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
