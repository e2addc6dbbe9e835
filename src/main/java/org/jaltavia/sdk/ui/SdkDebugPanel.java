/*
 * Controls an on-screen debug overlay and also listens to device orientation. Each public method
 * hands its work to HandlerManager's main-thread runner, either as a lambda or as a
 * DebugPanelTask. The private underscore methods then do the view work there. The content view is
 * only inflated on the first showDebugPanel call, so logs, cards, ids and statistics sent before
 * that are silently dropped. The orientation callback keeps a rotation bucket that decides the
 * window's size when it is shown with the landscape option.
 */
package org.jaltavia.sdk.ui;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.R;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.HandlerManager;

public class SdkDebugPanel extends OrientationEventListener {
    private static final String TAG = "SdkDebugPanel";
    private final Context context;
    private View debugPanelView;
    private View debugPanelFloatingWindow;
    private ContentRecycleView contentRecycleView;
    private ImageView closeButton;
    /**
     * The longer and shorter screen sides, measured once at construction, so they do not depend on
     * how the device was held at that moment.
     */
    private int landscapeWidth;
    private int landscapeHeight;
    /**
     * Starts at 0, so isLandscape is false until an orientation callback reports a different
     * bucket.
     */
    private BRTCDef.BRTCVideoRotation brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;

    public SdkDebugPanel(Context context) {
        super(context);
        this.context = context;
        // Starts sensor callbacks to onOrientationChanged as soon as the panel exists, before
        // anything is shown.
        enable();
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080x2340 portrait display gives landscapeWidth 2340 and landscapeHeight
        // 1080.
        landscapeWidth = Math.max(w, h);
        landscapeHeight = Math.min(w, h);
        LogUtil.i(TAG, "SdkDebugPanel: landscapeWidth: " + landscapeWidth + ", landscapeHeight: " + landscapeHeight);
    }

    /**
     * These static helpers let DebugPanelTask reach the private underscore methods from outside
     * the class.
     */
    public static void invokeSetLocalUserId(SdkDebugPanel panel, String userId) {
        panel._setLocalUserId(userId);
    }

    public static void invokeRemoveRemoteUserCardItem(SdkDebugPanel panel, String userId) {
        panel._removeRemoteUserCardItem(userId);
    }

    public static void invokeAddRemoteUserCardItem(SdkDebugPanel panel, String userId) {
        panel._addRemoteUserCardItem(userId);
    }

    private boolean isLandscape() {
        return brtcVideoRotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90 || brtcVideoRotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270;
    }

    private void _showDebugPanel(boolean show, boolean showWithLandscape) {
        LogUtil.i(TAG, "showDebugPanel: " + show + ", showWithLandscape: " + showWithLandscape);
        // Inflation, the base card and the close handler are set up on the first call only, and
        // later calls reuse them.
        if (debugPanelView == null) {
            debugPanelView = View.inflate(context, R.layout.debug_panel, null);
            contentRecycleView = debugPanelView.findViewById(R.id.content_recycle_view);
            closeButton = debugPanelView.findViewById(R.id.close_button);
            contentRecycleView.createBaseCardItem();
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the public method, so the dismissal is posted to the main
                    // thread again rather than run inline.
                    showDebugPanel(false, false);
                }
            });
        }
        if (debugPanelFloatingWindow == null) {
            // One floating window wraps the inflated view and is reused for every later show and
            // dismiss.
            debugPanelFloatingWindow = new FloatingView(context, debugPanelView);
        }
        if (show) {
            // Full landscape size is used only when it is requested and the rotation is 90 or 270.
            // Otherwise the window is a square of the short side, for example 1080 by 1080.
            if (showWithLandscape && isLandscape()) {
                ((FloatingView) debugPanelFloatingWindow).show(landscapeWidth, landscapeHeight, 0, 0);
            } else {
                ((FloatingView) debugPanelFloatingWindow).show(landscapeHeight, landscapeHeight, 0, 0);
            }
        } else {
            ((FloatingView) debugPanelFloatingWindow).dismiss();
        }
    }

    public void showDebugPanel(boolean show, boolean showWithLandscape) {
        HandlerManager.instance().runTaskOnMainThread(() -> _showDebugPanel(show, showWithLandscape));
    }

    public void addLog(BRTCDef.BRTCLogLevel level, String content) {
        HandlerManager.instance().runTaskOnMainThread(() -> _addLog(level, content));
    }

    /**
     * With no inflated view the entry is discarded, not buffered for later.
     */
    private void _addLog(BRTCDef.BRTCLogLevel level, String content) {
        if (contentRecycleView != null) {
            SdkLogRecyclerView.SdkLogLevel sdkLogLevel;
            // Only error and warn keep their own level; every other level is shown as INFO.
            switch (level) {
                case BRTCLogLevelError:
                    sdkLogLevel = SdkLogRecyclerView.SdkLogLevel.ERROR;
                    break;
                case BRTCLogLevelWarn:
                    sdkLogLevel = SdkLogRecyclerView.SdkLogLevel.WARN;
                    break;
                default:
                    sdkLogLevel = SdkLogRecyclerView.SdkLogLevel.INFO;
                    break;
            }
            contentRecycleView.addLog(sdkLogLevel, content);
        }
    }

    public void addRemoteUserCardItem(String userId) {
        // Code 1 selects the add branch in DebugPanelTask.run.
        HandlerManager.instance().runTaskOnMainThread(new DebugPanelTask(this, userId, 1));
    }

    private void _addRemoteUserCardItem(String userId) {
        if (contentRecycleView != null) {
            contentRecycleView.addRemoteUserCardItem(userId);
        }
    }

    public void removeRemoteUserCardItem(String userId) {
        // Code 0 selects the remove branch in DebugPanelTask.run.
        HandlerManager.instance().runTaskOnMainThread(new DebugPanelTask(this, userId, 0));
    }

    private void _removeRemoteUserCardItem(String userId) {
        if (contentRecycleView != null) {
            contentRecycleView.removeRemoteUserCardItem(userId);
        }
    }

    public void setLocalUserId(String userId) {
        // Code 2 falls into DebugPanelTask's default branch.
        HandlerManager.instance().runTaskOnMainThread(new DebugPanelTask(this, userId, 2));
    }

    private void _setLocalUserId(String userId) {
        if (contentRecycleView != null) {
            contentRecycleView.setLocalUserId(userId);
        }
    }

    public void updateStatistics(BRTCStatistics statistics) {
        HandlerManager.instance().runTaskOnMainThread(() -> _updateStatistics(statistics));
    }

    private void _updateStatistics(BRTCStatistics statistics) {
        if (contentRecycleView != null) {
            contentRecycleView.updateStatistics(statistics);
        }
    }

    /**
     * The sensor reports degrees clockwise, and each quadrant maps to the opposite rotation. For
     * example, 100 lies in (45,135] and gives 270, while 270 gives 90. Exactly 45 and anything
     * above 315 stay at 0.
     */
    private BRTCDef.BRTCVideoRotation toBRTCVideoRotation(int value) {
        BRTCDef.BRTCVideoRotation rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
        if (45 < value && value <= 135) {
            rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270;
        } else if (135 < value && value <= 225) {
            rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180;
        } else if (225 < value && value <= 315) {
            rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90;
        }
        return rotation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // An unknown reading, such as when the device lies flat, leaves the last known rotation
        // unchanged.
        if (orientation != ORIENTATION_UNKNOWN) {
            BRTCDef.BRTCVideoRotation newRotation = toBRTCVideoRotation(orientation);
            // The field is written and logged only when the bucket changes, not on every sensor
            // tick.
            if (brtcVideoRotation != newRotation) {
                Log.v(TAG, "-----onOrientationChanged, orientation = " + orientation + ", BRTCVideoRotation changed from " + brtcVideoRotation + " to " + newRotation);
                brtcVideoRotation = newRotation;
            }
        }
    }
}
