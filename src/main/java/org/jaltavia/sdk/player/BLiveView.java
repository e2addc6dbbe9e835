package org.jaltavia.sdk.player;

import android.view.View;

/**
 * A view an RTMP player draws its video into.
 */
public interface BLiveView {

    View getView();

    /** Shows one decoded frame: the player's stand-in decoder gives solid-colour frames. */
    void renderFrame(int color, int width, int height);
}
