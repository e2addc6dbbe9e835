/*
 * Wraps one content view in a frame and puts that frame in its own overlay window through the
 * window manager. show adds the window and dismiss removes it. The added flag records which of
 * these two states the frame is in, so neither call repeats.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** A window over other apps (the picture-in-picture window) that holds one view. */
public class FloatingView extends FrameLayout {
    private final WindowManager windowManager;
    private boolean added;

    public FloatingView(Context context, View content) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the window with this size at x, y from the screen's top left. */
    public void show(int width, int height, int x, int y) {
        // The window manager rejects a view that is already added, so a second show is ignored,
        // even if it asks for a new size or position.
        if (added) {
            return;
        }
        // An application overlay window needs the draw-over-other-apps permission.
        // FLAG_NOT_FOCUSABLE leaves key input to the window behind, and TRANSLUCENT lets the
        // content's transparent pixels show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        windowManager.addView(this, params);
        added = true;
    }

    public void dismiss() {
        if (added) {
            windowManager.removeView(this);
            added = false;
        }
    }
}
