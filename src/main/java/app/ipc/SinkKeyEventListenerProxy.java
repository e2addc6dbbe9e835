/*
 * Forwards a key event to another process: the event is flattened into a Parcel behind a presence
 * int and sent as blocking transaction 1 on the held binder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

import app.subtitle.SinkKeyEventStub;

public final class SinkKeyEventListenerProxy implements SinkKeyEventListener {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onKeyEvent(KeyEvent keyevent) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AISinkKeyEventListener");
            // A 1 means the event's parcel form follows; a lone 0 stands for a null event.
            if (keyevent != null) {
                parcel.writeInt(1);
                // KeyEvent writes its own fields; flags 0 mark this as an argument rather than a
                // return value.
                keyevent.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = SinkKeyEventStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
