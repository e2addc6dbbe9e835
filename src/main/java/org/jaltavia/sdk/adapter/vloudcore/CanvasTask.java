/*
 * Packages one of three canvas actions as a Runnable so a static BRTCVloudCanvas helper runs later
 * on whatever executes it.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Executes a canvas-related action on the given canvas. */
public final class CanvasTask implements Runnable {
    public final BRTCVloudCanvas canvas;
    public final int type;

    public CanvasTask(BRTCVloudCanvas canvas, int type) {
        this.type = type;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        // Code 0 initializes the render view and 1 releases it; any other value, such as 2 or -1,
        // clears all views.
        switch (type) {
            case 0:
                BRTCVloudCanvas.runInitializeRenderView(canvas);
                break;
            case 1:
                BRTCVloudCanvas.runReleaseRenderView(canvas);
                break;
            default:
                BRTCVloudCanvas.runClearAllViews(canvas);
                break;
        }
    }
}
