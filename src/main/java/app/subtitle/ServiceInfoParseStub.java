/*
 * Receives parsed service-info results over Binder and hands them to the SdkServiceConnection's
 * reverseListener. onTransact reads an int result code and an optional LelinkServiceInfo.
 * onServiceInfoParsed then forwards both unchanged when the listener is set and drops them
 * otherwise. No exception handling surrounds the listener call, so its failures propagate out of
 * onTransact.
 */
package app.subtitle;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.browse.ServiceInfoParseCallback;
import app.ipc.ServiceInfoParseListener;

/**
 * AIServiceInfoParseListener的Binder存根实现
 */
public final class ServiceInfoParseStub extends Binder implements ServiceInfoParseListener {
    /**
     * Connection whose reverseListener is read for every parsed result.
     */
    public final SdkServiceConnection host;

    public ServiceInfoParseStub(SdkServiceConnection host) {
        this.host = host;
        this.attachInterface(this, "com.hpplay.sdk.source.AIServiceInfoParseListener");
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
                source.enforceInterface("com.hpplay.sdk.source.AIServiceInfoParseListener");
                int code = source.readInt();
                LelinkServiceInfo serviceInfo;
                // A nonzero flag means a parcelled LelinkServiceInfo follows and is rebuilt
                // through its CREATOR; zero passes null on together with the code.
                if (source.readInt() != 0) {
                    serviceInfo = LelinkServiceInfo.CREATOR.createFromParcel(source);
                } else {
                    serviceInfo = null;
                }
                this.onServiceInfoParsed(code, serviceInfo);
                destination.writeNoException();
                return true;
            }
            case IBinder.INTERFACE_TRANSACTION: {
                destination.writeString("com.hpplay.sdk.source.AIServiceInfoParseListener");
                return true;
            }
        }
        return super.onTransact(transactionId, source, destination, flags);
    }

    @Override
    public final void onServiceInfoParsed(int code, LelinkServiceInfo serviceInfo) {
        // Read into a local so the null check and the call use the same listener.
        ServiceInfoParseCallback listener = host.reverseListener;
        if (listener != null) {
            listener.onServiceInfoParsed(code, serviceInfo);
        }
    }
}
