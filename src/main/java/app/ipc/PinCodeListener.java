/*
 * Binder listener contract delivering a created PIN code as a string.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface PinCodeListener extends IInterface {

    void onPinCodeCreated(String string) throws RemoteException;
}
