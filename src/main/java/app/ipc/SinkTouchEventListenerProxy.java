/*
 * Forwards a touch event to another process: the MotionEvent is flattened into a Parcel behind a
 * presence int and sent as blocking transaction 1 on the held binder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;

import app.subtitle.SinkTouchEventStub;

public final class SinkTouchEventListenerProxy implements SinkTouchEventListener {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onTouchEvent(MotionEvent motionevent) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AISinkTouchEventListener");
            // A 1 and then the event, or a 0 alone for null, so the reader knows whether to create
            // a MotionEvent.
            if (motionevent != null) {
                parcel.writeInt(1);
                motionevent.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = SinkTouchEventStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            // Recycled even when transact throws, so the pooled parcels are not lost.
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
