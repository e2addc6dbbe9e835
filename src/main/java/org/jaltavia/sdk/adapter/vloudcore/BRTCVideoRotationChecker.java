package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;

import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.vcap.BRTCVideoCapturerConfig;
import org.jaltavia.webrtc.sdk.util.Utils;

/**
 * Works out the turn the camera's frames are captured with: the override rotation when one is set;
 * otherwise, for the automatic orientation mode, the display's rotation (a fixed mode keeps 0).
 */
public class BRTCVideoRotationChecker {
    private final Context context;
    private final BRTCSendVideoConfig sendConfig;
    private final int overrideRotation;

    private BRTCVideoRotationChecker(Context context, BRTCSendVideoConfig sendConfig, int overrideRotation) {
        this.context = context;
        this.sendConfig = sendConfig;
        this.overrideRotation = overrideRotation;
    }

    public static BRTCVideoRotationChecker create(Context context, boolean isFrontCamera, BRTCSendVideoConfig smallConfig,
                                                  BRTCVideoCapturerConfig capturerConfig, BRTCSendVideoConfig sendConfig,
                                                  int overrideRotation, boolean hwAdjustSmallerSide) {
        return new BRTCVideoRotationChecker(context, sendConfig, overrideRotation);
    }

    /** The rotation in degrees. */
    public int normalAdaptation() {
        if (overrideRotation >= 0) {
            return overrideRotation;
        }
        if (sendConfig.orientationMode != BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_AUTO) {
            return 0;
        }
        return Utils.getDisplayRotation(context);
    }
}
