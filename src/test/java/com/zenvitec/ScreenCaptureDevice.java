package com.zenvitec;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.HardwareRenderer;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.hardware.display.VirtualDisplayConfig;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The screen capture's part under Robolectric (a device), which gives no MediaProjection: a granted
 * capture request answers with a projection, and a virtual display made from it gets the screen's
 * drawing on its surface once, when it is made: the top activity's window and the windows over it,
 * as the start's PNGs show them. The rest (MediaProjectionManager, the display, the ImageReader) is Android's own.
 */
public final class ScreenCaptureDevice {
    private ScreenCaptureDevice() {
    }

    /**
     * Draws the screen: the windows given, lowest first (an activity's, then those shown over it: a
     * dialog, bottom sheet or pop-up has a window of its own), each laid out at the size its window's
     * parameters give it within the first and placed by their gravity and offsets, as a device's
     * window manager does.
     */
    static void draw(List<View> windows, Canvas canvas) {
        View root = windows.get(0);
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        root.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            window.measure(spec(params.width, screen.width()), spec(params.height, screen.height()));
            Rect frame = new Rect();
            Gravity.apply(params.gravity, window.getMeasuredWidth(), window.getMeasuredHeight(), screen, params.x, params.y, frame);
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
    }

    /** A window's measure spec within the screen: its own size, the screen's, or at most the screen's. */
    private static int spec(int size, int screen) {
        return size == WindowManager.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                : size == WindowManager.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** The shown windows from the top activity's up, as the window manager holds them. */
    private static List<View> screen() {
        List<View> shown = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        shown.removeIf(window -> window.getVisibility() != View.VISIBLE);
        int top = 0;
        for (int i = 0; i < shown.size(); i++) {
            if (((WindowManager.LayoutParams) shown.get(i).getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                top = i;
            }
        }
        return shown.subList(top, shown.size());
    }

    /** The result of a granted capture request: it carries the projection's binder, as Android's prompt answers. */
    static Intent grant() {
        Binder binder = new Binder();
        IInterface projection = (IInterface) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder": return binder;
                        case "isValid":
                        case "canProjectVideo": return true;
                        case "applyVirtualDisplayFlags": return args[0];
                        default: return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        binder.attachInterface(projection, IMediaProjection.Stub.DESCRIPTOR);
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
    }

    /** A projection's virtual display: the screen's drawing is handed to its surface, through a renderer (the surface's own canvas is 0x0 here). */
    @Implements(MediaProjection.class)
    public static class ShadowMediaProjection {
        @RealObject
        private MediaProjection real;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder builder, VirtualDisplay.Callback callback, Handler handler) {
            VirtualDisplay display = reflector(Projection.class, real).createVirtualDisplay(builder, callback, handler);
            Surface surface = display == null ? null : display.getSurface();
            if (surface != null) {
                List<View> windows = screen();
                Bitmap frame = Bitmap.createBitmap(windows.get(0).getWidth(), windows.get(0).getHeight(), Bitmap.Config.ARGB_8888);
                draw(windows, new Canvas(frame));
                RenderNode node = new RenderNode("capture");
                node.setPosition(0, 0, frame.getWidth(), frame.getHeight());
                RecordingCanvas canvas = node.beginRecording();
                canvas.drawBitmap(frame, 0, 0, null);
                node.endRecording();
                HardwareRenderer renderer = new HardwareRenderer();
                renderer.setSurface(surface);
                renderer.setContentRoot(node);
                renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw();
                renderer.destroy();
            }
            return display;
        }
    }

    @ForType(MediaProjection.class)
    interface Projection {
        @Direct
        VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder builder, VirtualDisplay.Callback callback, Handler handler);
    }
}
