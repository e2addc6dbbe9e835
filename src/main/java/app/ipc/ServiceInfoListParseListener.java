/*
 * Binder listener contract delivering a whole list of parsed service infos in one call.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface ServiceInfoListParseListener extends IInterface {
    void onServiceInfosParsed(ArrayList serviceInfos) throws RemoteException;
}
