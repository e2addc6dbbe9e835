/*
 * Binder callback interface that delivers one log entry: an int code and text.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface AiLogCallback extends IInterface {
    public void onLog(int code, String log) throws RemoteException;
}
