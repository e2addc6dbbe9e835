/*
 * Caller-side Binder proxy that sends a browse result, an int type followed by a typed list, to
 * the remote listener under transaction code 1 and waits for its reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.subtitle.ClientCallbackStub;

public final class BrowseResultListenerProxy implements BrowseResultListener {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onBrowseResult(int type, List list) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AIBrowseResultListener");
            _data.writeInt(type);
            // writeTypedList writes the element count and then each element's own parcel form, so
            // elements must be Parcelable. A null list is written as count -1.
            _data.writeTypedList(list);
            if (!remote.transact(1, _data, _reply, 0)) {
                int code = ClientCallbackStub.defaultCode;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
