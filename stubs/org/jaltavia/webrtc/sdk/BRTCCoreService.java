package org.jaltavia.webrtc.sdk;

import com.baijiayun.EglBase;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.webrtc.sdk.blive.BliveActionReport;

/**
 * Stand-in for the BRTC native core's Java facade (org.jaltavia.webrtc.sdk.BRTCCoreService, a
 * closed native library): the action reports of the live pull player are kept in order, as the
 * core would queue them for upload.
 */
public final class BRTCCoreService {
    private static final String TAG = "BRTCCoreService";
    private static final List<BliveActionReport> bliveActionReports = new ArrayList<>();

    private static final EglBase.Context eglBaseContext = new EglBase.Context() {
    };

    private BRTCCoreService() {
    }

    /** The GL context the core's renderers share. */
    public static EglBase.Context getEglBaseContext() {
        return eglBaseContext;
    }

    public static void addBliveActionReport(BliveActionReport report) {
        synchronized (bliveActionReports) {
            bliveActionReports.add(report);
        }
        LogUtil.d(TAG, "blive action: " + report);
    }

    /** The reports queued so far, oldest first. */
    public static List<BliveActionReport> getBliveActionReports() {
        synchronized (bliveActionReports) {
            return new ArrayList<>(bliveActionReports);
        }
    }
}
