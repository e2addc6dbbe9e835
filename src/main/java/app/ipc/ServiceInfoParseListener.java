/*
 * Binder listener contract delivering a single parsed service info together with an int code.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface ServiceInfoParseListener extends IInterface {

    void onServiceInfoParsed(int code, LelinkServiceInfo serviceInfo) throws RemoteException;
}
