/*
 * Hosts a given content view in its own overlay window that the user can drag. The constructor
 * takes the content from any earlier parent and prepares the window parameters. show adds the
 * window, or, once it is added, applies a new size and place, and dismiss removes it. For
 * dragging, the intercept records where a touch goes down without taking the event, and each move
 * shifts the window by the pointer's change since the last event.
 */
package org.jaltavia.sdk.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A window floating above the app that holds the debug panel's content; a drag moves it.
 */
public class FloatingView extends FrameLayout {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean showing;
    private float lastX;
    private float lastY;

    public FloatingView(Context context, View content) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A view can have only one parent, so the content leaves its old group before addView,
        // which would otherwise throw.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // From API 26 (O) an overlay window must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window beneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Start/top gravity makes x and y offsets from the screen's top-left corner.
        params.gravity = Gravity.START | Gravity.TOP;
    }

    /** Shows the window at this size and place; when shown already, moves and resizes it. */
    public void show(int width, int height, int x, int y) {
        params.width = width;
        params.height = height;
        params.x = x;
        params.y = y;
        // The showing flag keeps addView from running twice for the same view.
        if (showing) {
            windowManager.updateViewLayout(this, params);
        } else {
            windowManager.addView(this, params);
            showing = true;
        }
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && showing) {
            // Raw screen coordinates are used because the window itself moves under the pointer;
            // e.g. last x 100 and now 130 shift the window 30 pixels right.
            params.x += (int) (event.getRawX() - lastX);
            params.y += (int) (event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
            windowManager.updateViewLayout(this, params);
        }
        // Returning true takes the whole gesture, so later move events reach this method.
        return true;
    }
}
