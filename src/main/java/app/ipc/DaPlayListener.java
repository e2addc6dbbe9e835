/*
 * Binder listener contract for four cast events: start, stop, error, and a status report that also
 * carries a boolean, each with a cast bean that may be null.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.DaCastBean;

public interface DaPlayListener extends IInterface {
    void onDaCastError(DaCastBean dacastbean) throws RemoteException;

    void onDaCastStart(DaCastBean dacastbean) throws RemoteException;

    void onDaCastStatus(DaCastBean dacastbean, boolean flag) throws RemoteException;

    void onDaCastStop(DaCastBean dacastbean) throws RemoteException;
}
