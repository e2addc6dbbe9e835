package org.jaltavia.sdk.player;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

/**
 * The surface an RTMP player renders into. It keeps the last frame's size and counts the frames
 * drawn; the frame's colour fills the view.
 */
public class SurfaceRenderView extends SurfaceView implements BLiveView {
    private int frameWidth;
    private int frameHeight;
    private long renderedFrames;
    private int lastColor;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void renderFrame(int color, int width, int height) {
        frameWidth = width;
        frameHeight = height;
        renderedFrames++;
        if (color != lastColor || renderedFrames == 1) {
            lastColor = color;
            setBackgroundColor(color);
        }
    }

    public long getRenderedFrames() {
        return renderedFrames;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getLastColor() {
        return lastColor;
    }
}
