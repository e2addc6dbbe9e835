/*
 * Receives cloud-mirror play callbacks over Binder and passes them on to the SdkBinder's
 * registered cloudMirrorPlayListener. onTransact unpacks each numbered transaction and calls
 * onStart, onEnd or onPosition. Each of these reads the CallbackHolder's cloudMirrorDispatcher
 * when it runs and does nothing while that is null. Start goes through the dispatcher's
 * startCloudMirror, while end and position reach the dispatcher's service listener directly and
 * log and swallow any exception it throws.
 */
package app.subtitle;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.CloudMirrorPlayListener;
import app.logging.AppLogger;

/**
 * AICloudMirrorPlayListener的Binder存根实现
 */
public final class CloudMirrorPlayStub extends Binder implements CloudMirrorPlayListener {
    /**
     * Shared holder whose dispatcher field is read on every callback, so setting or clearing it
     * there changes routing without registering this stub again.
     */
    public final CallbackHolder host;

    public CloudMirrorPlayStub(CallbackHolder host) {
        this.host = host;
        // Registering under the descriptor lets a same-process queryLocalInterface return this
        // object instead of a proxy; enforceInterface below checks the same string.
        this.attachInterface(this, "com.hpplay.sdk.source.AICloudMirrorPlayListener");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel source, Parcel destination, int flags)
            throws RemoteException {
        // Code 1 maps to onStart, 2 to onEnd and 3 to onPosition; any other code falls through to
        // Binder's default handling.
        switch (transactionId) {
            case 1: {
                source.enforceInterface("com.hpplay.sdk.source.AICloudMirrorPlayListener");
                // Fields are read in the order the caller wrote them: an int flag, where nonzero
                // means true, then five strings. Reordering these reads would assign every
                // argument to the wrong parameter.
                boolean isMaster = source.readInt() != 0;
                String url = source.readString();
                String header = source.readString();
                String pid = source.readString();
                String sid = source.readString();
                String nonce = source.readString();
                this.onStart(isMaster, url, header, pid, sid, nonce);
                destination.writeNoException();
                return true;
            }
            case 2: {
                source.enforceInterface("com.hpplay.sdk.source.AICloudMirrorPlayListener");
                this.onEnd();
                destination.writeNoException();
                return true;
            }
            case 3: {
                source.enforceInterface("com.hpplay.sdk.source.AICloudMirrorPlayListener");
                long position = source.readLong();
                String message = source.readString();
                this.onPosition(position, message);
                destination.writeNoException();
                return true;
            }
            case IBinder.INTERFACE_TRANSACTION: {
                destination.writeString("com.hpplay.sdk.source.AICloudMirrorPlayListener");
                return true;
            }
        }
        return super.onTransact(transactionId, source, destination, flags);
    }

    @Override
    public final void onStart(boolean isMaster, String url, String header, String pid, String sid,
            String nonce) {
        // Read once into a local so the null check and the call see the same dispatcher even if
        // the field changes in between.
        final CloudMirrorStartDispatcher d = host.cloudMirrorDispatcher;
        if (d != null) {
            d.startCloudMirror(isMaster, url, header, pid, sid, nonce);
        }
    }

    @Override
    public final void onEnd() {
        final CloudMirrorStartDispatcher d = host.cloudMirrorDispatcher;
        if (d != null) {
            // Skips the dispatcher's methods and reads its service's listener directly; a null
            // listener drops the end event.
            CloudMirrorPlayListener listener = d.service.cloudMirrorPlayListener;
            if (listener != null) {
                try {
                    listener.onEnd();
                } catch (Exception e) {
                    // The exception is only logged, so the Binder reply below still reports
                    // success to the caller.
                    AppLogger.i("ZenlerenServiceBinder", "onCloudMirrorStop: process may be closed");
                }
            }
        }
    }

    @Override
    public final void onPosition(long totalMs, String message) {
        final CloudMirrorStartDispatcher d = host.cloudMirrorDispatcher;
        if (d != null) {
            SdkBinder binder = d.service;
            // 以 cloudMirrorPlayListener 是否存在作为转发条件；调用时的异常由 catch 处理
            if (binder.cloudMirrorPlayListener != null) {
                try {
                    binder.cloudMirrorPlayListener.onPosition(totalMs, message);
                } catch (Exception e) {
                    // As with onEnd, a failing listener is logged and the position event is
                    // dropped rather than rethrown.
                    AppLogger.i("ZenlerenServiceBinder", "onCloudMessage: process may be closed");
                }
            }
        }
    }
}
