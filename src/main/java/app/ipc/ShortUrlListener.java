/*
 * Binder listener contract delivering a created short URL as a string.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface ShortUrlListener extends IInterface {

    void onShortUrlCreated(String string) throws RemoteException;
}
