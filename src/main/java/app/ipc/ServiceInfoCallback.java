/*
 * Binder callback contract for service info: a count query, a per-item notification with a code,
 * and a result carrying a result code and an error code.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface ServiceInfoCallback extends IInterface {
    int getCount() throws RemoteException;

    void onServiceInfo(int code, LelinkServiceInfo serviceInfo) throws RemoteException;

    void onServiceResult(LelinkServiceInfo serviceInfo, int resultCode, int errorCode) throws RemoteException;
}
