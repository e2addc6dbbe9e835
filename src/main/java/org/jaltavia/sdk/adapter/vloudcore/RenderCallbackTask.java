/*
 * Defers a first-video-frame notice carrying width, height, rotation and user id to either the
 * main or the sub render callback; target is declared as RenderCallback and narrowed by a cast
 * when the task runs.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches (width, height, rotation, userId) render callbacks. */
public final class RenderCallbackTask implements Runnable {
    public final RenderCallback target;
    public final int width;
    public final int height;
    public final int rotation;
    public final String userId;
    public final int mode;

    public RenderCallbackTask(RenderCallback target, int width, int height, int rotation,
                       String userId, int mode) {
        this.mode = mode;
        this.target = target;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Mode 0 needs a MainRenderCallback target and every other value a SubRenderCallback; a
        // target of the wrong type makes the cast throw ClassCastException.
        switch (mode) {
            case 0: {
                VloudRTC2.MainRenderCallback callback = (VloudRTC2.MainRenderCallback) target;
                VloudRTC2.MainRenderCallback.dispatchFirstVideoFrame(callback, width, height, rotation, userId);
                break;
            }
            default: {
                VloudRTC2.SubRenderCallback callback = (VloudRTC2.SubRenderCallback) target;
                VloudRTC2.SubRenderCallback.dispatchFirstVideoFrame(callback, width, height, rotation, userId);
                break;
            }
        }
    }
}
