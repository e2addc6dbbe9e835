/*
 * Binder callback contract that delivers one string of banner data.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface BannerDataCallback extends IInterface {

    void onBannerData(String string) throws RemoteException;
}
