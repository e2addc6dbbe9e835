package org.jaltavia.sdk.model.input;

import android.view.View;

/** How the screen is shared: the floating view shown over other apps while sharing, or null. */
public class BRTCScreenShareConfig {
    public View floatingView;
}
