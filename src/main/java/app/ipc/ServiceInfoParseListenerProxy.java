/*
 * Sends one parsed service info to another process: the int code, then a presence int and the
 * info's field a written as a Parcelable, go out as blocking transaction 1 on the held binder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.subtitle.ServiceInfoParseStub;

public final class ServiceInfoParseListenerProxy implements ServiceInfoParseListener {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onServiceInfoParsed(int i, LelinkServiceInfo zenlerenServiceInfo) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIServiceInfoParseListener");
            // The code comes before the presence marker, and the receiver must read them in this
            // order.
            parcel.writeInt(i);
            if (zenlerenServiceInfo != null) {
                parcel.writeInt(1);
                // writeParcelable stores the value's class name before its data, so the reader can
                // recreate the right type; what is sent is field a, not the info object itself.
                parcel.writeParcelable(zenlerenServiceInfo.a, 0);
            } else {
                parcel.writeInt(0);
            }
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ServiceInfoParseStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
