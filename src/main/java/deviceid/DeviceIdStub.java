/*
 * Turns an IBinder into a DeviceIdService: null stays null, a local interface that already
 * implements DeviceIdService is returned directly, and any other binder is wrapped in a new
 * DeviceIdProxy.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdStub extends Binder implements DeviceIdService {

    public static DeviceIdService asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iIn = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        if (((iIn != null) && (iIn instanceof DeviceIdService))) {
            return ((DeviceIdService) iIn);
        }
        DeviceIdProxy proxy = new DeviceIdProxy();
        proxy.remote = obj;
        return (proxy);
    }

}
