/*
 * Binder endpoint for relevant-info events. onTransact decodes an int code and a string message
 * for transactions 1 and 2 and routes them to the CallbackHolder's relevantInfoCallback.
 * Transaction 1 becomes onStatus and transaction 2 becomes onFailure on that callback, and both
 * are dropped while the callback is null. No dispatcher or try block sits in between, so anything
 * the callback throws propagates out of onTransact.
 */
package app.subtitle;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.zenleren.callback.RemoteCallbackBase;
import app.ipc.RelevantInfoListener;

/**
 * AIRelevantInfoListener的Binder存根实现
 */
public final class RelevantInfoStub extends Binder implements RelevantInfoListener {
    public final CallbackHolder host;

    public RelevantInfoStub(CallbackHolder host) {
        this.host = host;
        this.attachInterface(this, "com.hpplay.sdk.source.AIRelevantInfoListener");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel source, Parcel destination, int flags)
            throws RemoteException {
        switch (transactionId) {
            case 1: {
                source.enforceInterface("com.hpplay.sdk.source.AIRelevantInfoListener");
                // Both transactions share one layout, an int followed by a string, and must be
                // read in that order.
                int code = source.readInt();
                String message = source.readString();
                this.onRelevantInfoUpdated(code, message);
                destination.writeNoException();
                return true;
            }
            case 2: {
                source.enforceInterface("com.hpplay.sdk.source.AIRelevantInfoListener");
                int code = source.readInt();
                String message = source.readString();
                this.onRelevantInfoAdded(code, message);
                destination.writeNoException();
                return true;
            }
            case IBinder.INTERFACE_TRANSACTION: {
                destination.writeString("com.hpplay.sdk.source.AIRelevantInfoListener");
                return true;
            }
        }
        return super.onTransact(transactionId, source, destination, flags);
    }

    @Override
    public final void onRelevantInfoUpdated(int code, String message) {
        // Read when the event arrives, so replacing the holder's callback takes effect on the next
        // event.
        RemoteCallbackBase callback = this.host.relevantInfoCallback;
        if (callback != null) {
            callback.onStatus(code, message);
        }
    }

    @Override
    public final void onRelevantInfoAdded(int code, String message) {
        // Added events are reported through onFailure rather than onStatus, with the same code and
        // message.
        RemoteCallbackBase callback = this.host.relevantInfoCallback;
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
