/*
 * Binder callback contract that reports an authentication failure with an error code, or a success
 * with a user id and info.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface AuthListener extends IInterface {
    void onAuthFailed(int errorCode, String msg) throws RemoteException;

    void onAuthSuccess(String userId, String info) throws RemoteException;
}
