/*
 * Binder listener contract for favourite-device changes: three events carry two ints each, and a
 * list event also carries the whole list.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface FavoriteDeviceListener extends IInterface {
    void onFavoriteAdded(int i, int j) throws RemoteException;

    void onFavoriteChanged(int i, int j) throws RemoteException;

    void onFavoriteRemoved(int i, int j) throws RemoteException;

    void onFavoriteListChanged(List arraylist, int i, int j) throws RemoteException;
}
