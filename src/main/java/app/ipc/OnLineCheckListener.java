/*
 * Binder callback contract that reports an online state and the list of devices it concerns.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface OnLineCheckListener extends IInterface {
    void onCheckResponse(int onLineState, List onLineDevices) throws RemoteException;
}
