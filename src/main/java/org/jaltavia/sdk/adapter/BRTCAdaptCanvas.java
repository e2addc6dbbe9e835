package org.jaltavia.sdk.adapter;

import org.jaltavia.sdk.BRTCVideoView;

/**
 * A video view the app places that holds the engine's canvas: the engine draws into getCanvas().
 */
public interface BRTCAdaptCanvas {

    BRTCVideoView getCanvas();
}
