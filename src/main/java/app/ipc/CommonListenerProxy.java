/*
 * Caller-side Binder proxy that sends a request of two ints and one string under transaction code
 * 1 and reads back an optional CommonResultBean from the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.CommonResultBean;

import app.subtitle.ModeListenerStub;

public final class CommonListenerProxy implements CommonListener {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final CommonResultBean request(int action, int code, String extra) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AICommonListener");
            _data.writeInt(action);
            _data.writeInt(code);
            _data.writeString(extra);
            if (!remote.transact(1, _data, _reply, 0)) {
                int code2 = ModeListenerStub.defaultCode;
            }
            _reply.readException();
            // The reply starts with a presence int: 0 yields null, and any other value means the
            // bean's fields follow. The bean is read before finally recycles _reply.
            return _reply.readInt() != 0 ? CommonResultBean.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
