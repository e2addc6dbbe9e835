/*
 * Binder callback contract that reports an error code and message. It declares no RemoteException.
 */
package app.ipc;

import android.os.IInterface;

public interface ErrorCallback extends IInterface {

    void onError(int code, String message);
}
