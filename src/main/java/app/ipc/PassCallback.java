/*
 * Binder callback contract reporting that a pass bean was sent; the bean may be null.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.PassBean;

public interface PassCallback extends IInterface {

    void onPassSent(PassBean passBean) throws RemoteException;
}
