package org.jaltavia.sdk.adapter.vloudcore;

/**
 * Told the size of the first frame a renderer shows.
 */
public interface RenderCallback {

    void onFrameSize(int width, int height);
}
