/*
 * Forwards a width and height pair to one of three frame-size dispatchers and casts the untyped
 * renderer field to the listener type that the type code selects.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Forwards a (width, height) pair to one of the frame-size listeners. */
public final class RenderIntPairTask implements Runnable {
    public final Object renderer;
    public final int width;
    public final int height;
    public final int type;

    public RenderIntPairTask(Object renderer, int width, int height, int type) {
        this.type = type;
        this.renderer = renderer;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // Type 0 expects a StreamFrameSizeListener, 1 a FrameSizeListener and any other value a
        // FirstRenderListener; all three receive width, then height.
        switch (type) {
            case 0:
                VloudRTC2.StreamFrameSizeListener.dispatchFrameSize((VloudRTC2.StreamFrameSizeListener) renderer, width, height);
                break;
            case 1:
                VloudRTC2.FrameSizeListener.dispatchFrameSize((VloudRTC2.FrameSizeListener) renderer, width, height);
                break;
            default: {
                FirstRenderListener listener = (FirstRenderListener) renderer;
                FirstRenderListener.dispatchFrameSize(listener, width, height);
                break;
            }
        }
    }
}
