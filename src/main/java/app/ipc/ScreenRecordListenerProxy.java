/*
 * Client-side Binder proxy for ScreenRecordListener. onError forwards its int and then its string
 * to the binder in remote as a blocking transaction with code 0x03, after the interface token.
 * readException then surfaces any remote exception, and finally recycles both parcels.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;

import app.subtitle.ScreenRecordStub;

public final class ScreenRecordListenerProxy implements ScreenRecordListener {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * onError declares no checked exception, so the outer catch passes any throwable, including a
     * RemoteException from transact or readException, through sneakyThrow unchanged; a null remote
     * fails at transact with NullPointerException.
     */
    @Override
    public final void onError(int p1, String p2) {

        int _code;

        _code = 0x03;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.ScreenRecordListener");
                _data.writeInt(p1);
                _data.writeString(p2);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    // Unhandled on the remote side: only the stub's static flag is read.
                    int ignored = ScreenRecordStub.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
