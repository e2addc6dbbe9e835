/*
 * Carries a user id and a MixSteamAddressBean to one of two BRTCListenerProxy static dispatchers,
 * picked by type when the task runs.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;

/** Executes listener proxy dispatch methods that carry a (userId, mixed-address) payload. */
public final class ProxyAddressTask implements Runnable {
    public final BRTCListenerProxy target;
    public final String userId;
    public final BRTCDef.MixSteamAddressBean addressBean;
    public final int type;

    public ProxyAddressTask(BRTCListenerProxy target, String userId, BRTCDef.MixSteamAddressBean addressBean, int type) {
        this.type = type;
        this.target = target;
        this.userId = userId;
        this.addressBean = addressBean;
    }

    @Override
    public void run() {
        // Type 0 reports an added mixed stream; every other value, not only 1, reports an update,
        // so an unknown code still produces an update call.
        switch (type) {
            case 0:
                BRTCListenerProxy.invokeMixStreamAdded(target, userId, addressBean);
                break;
            default:
                BRTCListenerProxy.invokeMixStreamUpdate(target, userId, addressBean);
                break;
        }
    }
}
