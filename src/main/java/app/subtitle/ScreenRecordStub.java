/*
 * Binder stub for screen-record callbacks that acknowledges each transaction without acting on it.
 * For codes 1 to 3, onTransact checks the descriptor, reads the arguments to consume them and
 * writes a success reply, and onError has an empty body.
 */
package app.subtitle;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ErrorCallback;

/**
 * ScreenRecordListener的Binder存根实现
 */
public final class ScreenRecordStub extends Binder implements ErrorCallback {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel source, Parcel destination, int flags)
            throws RemoteException {
        // Arguments are read and discarded: code 1 carries a string then an int, code 2 a string,
        // and code 3 an int then a string.
        switch (transactionId) {
            case 1: {
                source.enforceInterface("com.hpplay.sdk.source.ScreenRecordListener");
                source.readString();
                source.readInt();
                destination.writeNoException();
                return true;
            }
            case 2: {
                source.enforceInterface("com.hpplay.sdk.source.ScreenRecordListener");
                source.readString();
                destination.writeNoException();
                return true;
            }
            case 3: {
                source.enforceInterface("com.hpplay.sdk.source.ScreenRecordListener");
                source.readInt();
                source.readString();
                destination.writeNoException();
                return true;
            }
            case IBinder.INTERFACE_TRANSACTION: {
                destination.writeString("com.hpplay.sdk.source.ScreenRecordListener");
                return true;
            }
        }
        // Any other code goes to Binder's default handling, which returns false for codes it does
        // not know.
        return super.onTransact(transactionId, source, destination, flags);
    }

    @Override
    public final void onError(int code, String message) {}
}
