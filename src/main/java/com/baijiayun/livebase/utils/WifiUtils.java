/*
 * Returns the SSID of the current Wi-Fi connection, or null when collection is disabled, Wi-Fi is
 * off, fine location permission is missing on Android 10 and later, or the system reports the
 * unknown placeholder.
 */
package com.baijiayun.livebase.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;

import androidx.core.content.ContextCompat;

public class WifiUtils {
    public static String getConnectedWifiName(Context context) {
        if (context == null) return null;

        if (!LPConstants.enableCollectSSID) return null;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return null;

        if (!wifiManager.isWifiEnabled()) return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the platform withholds the real SSID without fine location
            // permission, so the method returns early.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) return null;

        String ssid = wifiInfo.getSSID();
        // An empty SSID skips the trim and is returned as is; a null one is returned as null.
        if (!TextUtils.isEmpty(ssid) && !ssid.equals("<unknown ssid>")) {
            // strip the surrounding quotes
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }

        // The placeholder is skipped by the trim above and only mapped to null here.
        if ("<unknown ssid>".equals(ssid)) return null;

        return ssid;
    }
}
