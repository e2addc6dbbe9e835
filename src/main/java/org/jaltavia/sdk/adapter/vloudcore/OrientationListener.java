package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;

/**
 * Told by DisplayOrientationDetector when the device turns to another rotation.
 */
public interface OrientationListener {

    void onOrientationUpdated(BRTCDef.BRTCVideoRotation rotation);
}
