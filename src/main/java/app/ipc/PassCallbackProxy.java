/*
 * Forwards the pass-sent callback to another process: the bean goes into a Parcel behind a
 * presence int and is sent as blocking transaction 1 on the held binder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.PassBean;

import app.subtitle.PassStub;

public final class PassCallbackProxy implements PassCallback {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onPassSent(PassBean passbean) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AISendPassCallback");
            // A 1 followed by the bean's parcel form, or a lone 0 for null, so the receiver can
            // restore null.
            if (passbean != null) {
                parcel.writeInt(1);
                passbean.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = PassStub.fallback;
            }
            // Rethrows an exception the receiver wrote into the reply; a clean reply returns
            // normally.
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
