/*
 * Maps raw device tilt angles from OrientationEventListener into four video rotation buckets and
 * tells one listener when the bucket changes. checkDisplayRotation is a second, polled path: when
 * the screen's display rotation differs from the last one seen, it re-sends the stored bucket.
 * Both paths share currentDisplayRotation, and the tilt path refreshes it so that the poll does
 * not report the same change again. Tilt events arrive only while the base listener is enabled.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.util.Utils;

public class DisplayOrientationDetector extends OrientationEventListener {

    private static final String  TAG                   = "DisplayOrientationDetec";

    /**
     * Display rotation last seen by either path; it starts at 0.
     */
    private int                  currentDisplayRotation = 0;
    private BRTCDef.BRTCVideoRotation brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
    private final Context        context;

    private OrientationListener  listener;

    public DisplayOrientationDetector(Context context) {
        super(context);
        this.context = context;
    }

    private int getDisplayRotation() {
        return Utils.getDisplayRotation(context);
    }

    /**
     * Tilt and video rotation run in opposite directions: 46..135 gives 270, 136..225 gives 180
     * and 226..315 gives 90, while 0..45 and 316..359 give 0. For example, 100 gives 270, 45 gives
     * 0 and 135 still gives 270.
     */
    private BRTCDef.BRTCVideoRotation toBRTCVideoRotation(int orientation) {
        if (45 < orientation && orientation <= 135) {
            return BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270;
        } else if (135 < orientation && orientation <= 225) {
            return BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180;
        } else if (225 < orientation && orientation <= 315) {
            return BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90;
        } else {
            return BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
        }
    }

    /**
     * It sends the bucket stored from the last tilt event, not a newly computed one, and only when
     * the display rotation has changed since last seen.
     */
    public void checkDisplayRotation() {
        int displayRotation = getDisplayRotation();
        if (currentDisplayRotation != displayRotation) {
            Log.d(TAG, new StringBuilder().append("-----Display rotation changed from ")
                .append(currentDisplayRotation).append(" to ").append(displayRotation).toString());
            currentDisplayRotation = displayRotation;
            if (null != listener) {
                listener.onOrientationUpdated(brtcVideoRotation);
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Unknown tilt, such as a device lying flat, is skipped so the last bucket stays in place.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        BRTCDef.BRTCVideoRotation currentBRTCVideoRotation = toBRTCVideoRotation(orientation);
        if (brtcVideoRotation != currentBRTCVideoRotation) {
            // Refreshed here so that a later checkDisplayRotation for the same turn finds nothing
            // new and does not notify twice.
            currentDisplayRotation = getDisplayRotation();
            Log.d(TAG, new StringBuilder()
                .append("-----onOrientationChanged, orientation = ").append(orientation)
                .append(", BRTCVideoRotation changed from ").append(brtcVideoRotation)
                .append(" to ").append(currentBRTCVideoRotation)
                .append(", current display rotation: ").append(currentDisplayRotation).toString());
            brtcVideoRotation = currentBRTCVideoRotation;
            if (null != listener) {
                listener.onOrientationUpdated(brtcVideoRotation);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

}
