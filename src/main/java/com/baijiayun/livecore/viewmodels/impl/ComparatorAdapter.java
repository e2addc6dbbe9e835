/*
 * Provides a raw Comparator whose type, chosen at construction, picks the ordering. Type 0 orders
 * group items through LPUserHandler, and any other value orders BLE devices through
 * LPZXYBViewModel.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.LPBleDevice;
import com.baijiayun.livecore.models.LPGroupItem;

import java.util.Comparator;

public final class ComparatorAdapter implements
        Comparator {
    public final int type;

    public ComparatorAdapter(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return switch (this.type) {
            case 0 -> LPUserHandler.compareGroupItems((LPGroupItem) obj, (LPGroupItem) obj2);
            default -> LPZXYBViewModel.compareBleDevices((LPBleDevice) obj, (LPBleDevice) obj2);
        };
    }
}
