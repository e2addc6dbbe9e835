/*
 * Binder listener contract for history devices: an added event with two ints, and a list-changed
 * event that also carries the list.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface HistoryDeviceListener extends IInterface {
    void onHistoryAdded(int i, int j) throws RemoteException;

    void onHistoryListChanged(List arraylist, int i, int j) throws RemoteException;
}
