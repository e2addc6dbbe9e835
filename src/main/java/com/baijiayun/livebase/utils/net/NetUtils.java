/*
 * Reads the active network from the system connectivity service and reports it as a label string,
 * as small integer codes, or as the raw platform type constant. Every method queries the system
 * again on each call and keeps no state. A missing manager or a missing active network gives a
 * fallback value instead of an exception. The detailed variant adds a telephony lookup that splits
 * mobile connections into two codes.
 */
package com.baijiayun.livebase.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 网络类型
 */
public class NetUtils {

    /**
     * 获取Apn级别的网络连接类型
     *
     * @param context 上下文
     * @return 以APN表示的字符串
     */
    public static String getAPNType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return "Unknown";
        }
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo == null) {
            return "Unknown";
        } else {
            // Result labels: "WI-FI" for Wi-Fi, a generation label for mobile, "Unknown" when
            // there is no manager, no active network or no matching mobile subtype, and an empty
            // string for any other transport.
            int nType = netInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                return "WI-FI";
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = netInfo.getSubtype();
                TelephonyManager telephonyManager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                // Roaming turns every mobile case into "Unknown", because each label also requires
                // the device not to be roaming. 4G covers subtypes from NETWORK_TYPE_LTE up to 19.
                // 3G covers only UMTS, HSDPA and EVDO_0, and 2G only GPRS, EDGE and CDMA, so a
                // subtype such as HSPA also yields "Unknown".
                if (telephonyManager == null) {
                    return "Unknown";
                }
                //国际标准定义
                return nSubType >= TelephonyManager.NETWORK_TYPE_LTE && nSubType <= 19 && !telephonyManager.isNetworkRoaming() ? "4G" :
                        (nSubType == TelephonyManager.NETWORK_TYPE_UMTS || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) && !telephonyManager.isNetworkRoaming() ? "3G" :
                        ((nSubType == TelephonyManager.NETWORK_TYPE_GPRS || nSubType == TelephonyManager.NETWORK_TYPE_EDGE || nSubType == TelephonyManager.NETWORK_TYPE_CDMA) && !telephonyManager.isNetworkRoaming() ? "2G" : "Unknown");
            } else {
                return "";
            }
        }
    }

    /**
     * Codes: -1 for a null context or another transport, 0 when the service or active network is
     * missing, 1 when not connected, 2 Ethernet, 3 Wi-Fi, 4 mobile. Connectedness is checked
     * before type, so a Wi-Fi network that is not yet connected reports 1, not 3.
     */
    public static int getNetworkType(Context context) {
        if (context == null) return -1;
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return 0;
        }
        NetworkInfo network = conn.getActiveNetworkInfo();
        if (network == null) {
            return 0;
        }
        if (!network.isConnected()) {
            return 1;
        }
        if (network.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 2;
        } else if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 4;
        } else {
            return -1;
        }
    }

    /**
     * Uses the same codes as getNetworkType, except that a connected mobile network becomes 4 or
     * 5, so callers that test for mobile must accept both.
     */
    public static int getNetworkTypeDetail(Context context) {
        if (context == null) return -1;
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return 0;
        }
        NetworkInfo network = conn.getActiveNetworkInfo();
        if (network == null) {
            return 0;
        }
        if (!network.isConnected()) {
            return 1;
        }
        if (network.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 2;
        } else if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getMobileNetworkType(context, network);
        }
        return -1;
    }

    /**
     * Returns 5 for a link that looks like 5G and 4 otherwise, including when the telephony
     * service is missing.
     */
    private static int getMobileNetworkType(Context context, NetworkInfo network) {
        TelephonyManager manager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return 4;
        }
        // From API 31 the subtype is compared with NETWORK_TYPE_NR. Older releases search the
        // upper-cased subtype name, so "nr" or "5g" in any case also matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 (API level 31)及以上版本的兼容性代码
            // 检测 5G 网络
            int networkType = network.getSubtype();
            if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                return 5;
            }
        } else {
            // 对于 Android 12 以下版本
            String subtypeName = network.getSubtypeName().toUpperCase();
            if (subtypeName.contains("NR") || subtypeName.contains("5G")) {
                return 5;
            }
        }
        return 4;
    }

    /**
     * 获取当前活动网络的类型，无法获取时返回 -1
     */
    public static int getSpecificNet(Context context) {
        // Returns the raw ConnectivityManager type constant, such as TYPE_WIFI, so compare it with
        // those constants and not with the codes above.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return -1;
        }
        NetworkInfo network = conn.getActiveNetworkInfo();
        if (network == null) {
            return -1;
        }
        return network.getType();
    }

}
