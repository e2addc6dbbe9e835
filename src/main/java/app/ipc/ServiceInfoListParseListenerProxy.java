/*
 * Sends a parsed list of service infos to another process as blocking transaction 1 on the held
 * binder, then rethrows any exception found in the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import app.subtitle.ServiceInfoListParseStub;

public final class ServiceInfoListParseListenerProxy implements ServiceInfoListParseListener {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onServiceInfosParsed(ArrayList arraylist) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hpplay.sdk.source.AIServiceInfoListParseListener");
            // The list is the only payload: its count, then each element's parcel form; a null
            // list goes out as count -1.
            parcel.writeTypedList(arraylist);
            if (!this.binder.transact(1, parcel, parcel2, 0)) {
                // not handled remotely; only reads the stub's field
                int fallback = ServiceInfoListParseStub.fallback;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
