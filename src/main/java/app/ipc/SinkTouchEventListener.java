/*
 * Binder listener contract that receives one touch event per call; the event may be null.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.MotionEvent;

public interface SinkTouchEventListener extends IInterface {

    void onTouchEvent(MotionEvent event) throws RemoteException;
}
