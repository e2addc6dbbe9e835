/*
 * Binder endpoint for receiver-properties callbacks. onTransact rebuilds an optional
 * ReceiverProperties from the parcel and hands it to onReceiverProperties. That method forwards it
 * through the CallbackHolder's receiverPropertiesDispatcher when one is set. The dispatcher in
 * turn reaches the SdkBinder's listener, so a null at either level silently drops the event.
 */
package app.subtitle;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.ReceiverProperties;

import app.ipc.ReceiverPropertiesCallback;

/**
 * AIReceiverPropertiesCallback的Binder存根实现
 */
public final class ReceiverPropertiesStub extends Binder implements ReceiverPropertiesCallback {
    public final CallbackHolder host;

    public ReceiverPropertiesStub(CallbackHolder host) {
        this.host = host;
        this.attachInterface(this, "com.hpplay.sdk.source.AIReceiverPropertiesCallback");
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
                source.enforceInterface("com.hpplay.sdk.source.AIReceiverPropertiesCallback");
                ReceiverProperties properties;
                // A leading int marks presence: nonzero means a parcelled object follows, and zero
                // means the sender passed null, so null reaches the listener.
                if (source.readInt() != 0) {
                    properties = ReceiverProperties.CREATOR.createFromParcel(source);
                } else {
                    properties = null;
                }
                this.onReceiverProperties(properties);
                destination.writeNoException();
                return true;
            }
            case IBinder.INTERFACE_TRANSACTION: {
                destination.writeString("com.hpplay.sdk.source.AIReceiverPropertiesCallback");
                return true;
            }
        }
        // Codes other than 1 and the interface query go to Binder's default handling.
        return super.onTransact(transactionId, source, destination, flags);
    }

    @Override
    public final void onReceiverProperties(ReceiverProperties properties) {
        // Copied to a local so the null check and the call use the same dispatcher.
        final ReceiverPropertiesDispatcher d = host.receiverPropertiesDispatcher;
        if (d != null) {
            d.notifyReceiverProperties(properties);
        }
    }
}
