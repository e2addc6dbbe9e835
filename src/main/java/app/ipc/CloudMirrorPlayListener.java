/*
 * Binder callback contract for a cloud mirror session: a start with a reconnect flag and
 * descriptive strings, position reports per device, and an end.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface CloudMirrorPlayListener extends IInterface {
    void onEnd() throws RemoteException;

    void onPosition(long position, String deviceId) throws RemoteException;

    void onStart(boolean isReconnect, String title, String msg, String path, String deviceId, String info) throws RemoteException;
}
