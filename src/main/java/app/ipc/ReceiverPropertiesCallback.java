/*
 * Binder callback contract that delivers one ReceiverProperties object, which the proxy allows to
 * be null.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.ReceiverProperties;

public interface ReceiverPropertiesCallback extends IInterface {
    void onReceiverProperties(ReceiverProperties properties) throws RemoteException;
}
