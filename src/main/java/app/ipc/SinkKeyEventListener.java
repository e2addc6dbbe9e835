/*
 * Binder listener contract that receives one key event per call; the event may be null.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface SinkKeyEventListener extends IInterface {
    void onKeyEvent(KeyEvent event) throws RemoteException;
}
