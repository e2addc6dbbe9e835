/*
 * Binder proxy whose getOaid sends a request holding only the interface token and returns the
 * single string in the reply.
 */
package deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceIdProxy implements DeviceIdService {

    // 由 DeviceIdStub.asInterface 负责传参
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getOaid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            remote.transact(1, _data, _reply, 0);
            // Rethrows any exception reported by the remote side before the result string is read.
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

}
