package org.jaltavia.webrtc.sdk;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

/**
 * Stand-in for the native core's Java helpers (BRTC native core, closed): a line logged and
 * reported at a level under a module tag (the report upload is the core's; here the line is
 * logged).
 */
public final class BRTCUtils {
    private BRTCUtils() {
    }

    public static void reportAndLogout2(String tag, BRTCCoreLogLevel level, BRTCCoreLogModuleTag module, String message) {
        String line = "[" + module + "] " + message;
        switch (level) {
            case ERROR:
                LogUtil.e(tag, line);
                break;
            case WARNING:
                LogUtil.w(tag, line);
                break;
            case VERBOSE:
                LogUtil.v(tag, line);
                break;
            default:
                LogUtil.i(tag, line);
                break;
        }
    }

    /** Whether the app may record audio. */
    public static boolean hasMicPhonePermission(android.content.Context context) {
        return context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
