/*
 * Binder listener contract for relevant info, either added or updated, each given an int and a
 * string.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface RelevantInfoListener extends IInterface {

    void onRelevantInfoAdded(int i, String info) throws RemoteException;

    void onRelevantInfoUpdated(int i, String info) throws RemoteException;
}
