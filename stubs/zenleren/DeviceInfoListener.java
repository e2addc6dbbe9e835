package zenleren;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Stand-in for the cast SDK's receiver lookup listener (closed SDK): the receiver that a pin code
 * or a QR payload names, with result code 1, or no receiver with another code.
 */
public interface DeviceInfoListener {
    void onDeviceInfo(int resultCode, LelinkServiceInfo info);
}
