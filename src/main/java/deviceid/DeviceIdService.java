package deviceid;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Samsung's device-id service (com.samsung.android.deviceidservice.IDeviceIdService) as its
 * callers use it: the device's OAID.
 */
public interface DeviceIdService extends IInterface {

    String getOaid() throws RemoteException;
}
