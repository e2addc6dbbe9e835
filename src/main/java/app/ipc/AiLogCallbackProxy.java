/*
 * Client-side Binder proxy for AiLogCallback. onLog writes the interface token, the int and then
 * the string, sends them to the binder in remote as a blocking transaction with code 0x01, and
 * lets readException rethrow any exception the remote side reported. Both parcels are recycled in
 * finally, whether the call succeeds or fails.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.AiLogCallbackStub;

public final class AiLogCallbackProxy implements AiLogCallback {
    /**
     * Must be set before onLog is called, because transact is called on it without a null check;
     * asBinder returns it as is.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onLog(int p1, String p2) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x01;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.AILogCallback");
            _data.writeInt(p1);
            _data.writeString(p2);
            if (!remote.transact(_code, _data, _reply, 0)) {
                // Unhandled on the remote side: only the stub's static flag is read.
                int ignored = AiLogCallbackStub.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
