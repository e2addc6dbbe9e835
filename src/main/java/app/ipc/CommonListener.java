/*
 * Binder contract for a synchronous request that takes two ints and a string and returns a
 * CommonResultBean.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.CommonResultBean;

public interface CommonListener extends IInterface {
    CommonResultBean request(int type, int eventType, String arg) throws RemoteException;
}
