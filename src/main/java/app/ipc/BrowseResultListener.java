/*
 * Binder callback contract that delivers a browse result list tagged with an integer type.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface BrowseResultListener extends IInterface {
    void onBrowseResult(int type, List list) throws RemoteException;
}
