/*
 * Receives authentication results from the bound SDK service over Binder and relays them into
 * SdkServiceConnection. onTransact unpacks transaction 1 into onAuthSuccess and transaction 2 into
 * onAuthFailed. Both forward to the connection's authListener when one is set, and then call
 * notifyBindSuccess, so a failed auth still completes the bind callback.
 */
package app.subtitle;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.AuthListener;
import app.log.AppLogger;
import cast.util.CastUtil;

public final class AIAuthListenerStub extends Binder implements AuthListener {
    public static final int DEFAULT_CODE = 0;
    public final SdkServiceConnection connection;

    public AIAuthListenerStub(SdkServiceConnection connection) {
        this.connection = connection;
        // Registering the descriptor lets queryLocalInterface on this binder return the stub
        // itself; onTransact enforces the same string.
        this.attachInterface(this, "com.hpplay.sdk.source.AIAuthListener");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onAuthSuccess(String status, String uid) {
        AppLogger.debug("ZenlerenServiceConnection", " onAuthSuccess success " + connection.bound);
        if (connection.authListener != null) {
            connection.authListener.onAuthSuccess(status, uid);
        }
        connection.notifyBindSuccess();
    }

    @Override
    public final void onAuthFailed(int errorCode, String message) {
        if (connection.authListener != null) {
            connection.authListener.onAuthFailed(errorCode, message);
        }
        // Failure also ends in notifyBindSuccess, which reports to the bind listener only while
        // bound is false.
        CastUtil.handleAuthFailed();
        connection.notifyBindSuccess();
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int defaultCode ) throws RemoteException {
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString("com.hpplay.sdk.source.AIAuthListener");
                return true;
            }

            // onAuthSuccess
            case 1: {
                // enforceInterface rejects a parcel whose interface token differs. The reads must
                // follow the sender's write order: two strings for success, an int then a string
                // for failure.
                data.enforceInterface("com.hpplay.sdk.source.AIAuthListener");
                String arg0 = data.readString();
                String arg1 = data.readString();
                onAuthSuccess(arg0, arg1);
                reply.writeNoException();
                return true;
            }

            // onAuthFailed
            case 2: {
                data.enforceInterface("com.hpplay.sdk.source.AIAuthListener");
                int arg0 = data.readInt();
                String arg1 = data.readString();
                onAuthFailed(arg0, arg1);
                reply.writeNoException();
                return true;
            }

            default:{
                // Codes other than the interface query, 1 and 2 fall to Binder's default handling.
                return super.onTransact(code, data, reply, defaultCode);
            }
        }
    }
}
