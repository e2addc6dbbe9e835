/*
 * Sends a created PIN code string to another process as blocking transaction 1 on the held binder,
 * then checks the reply for a reported exception.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.PinCodeStub;

public final class PinCodeListenerProxy implements PinCodeListener {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onPinCodeCreated(String string) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AICreatePinCodeListener");
            // A null string is carried as null by writeString itself, so no presence int is
            // needed.
            parcel.writeString(string);
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = PinCodeStub.fallback;
            }
            // If the receiver threw, its exception is rethrown here; a clean reply returns
            // normally.
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
