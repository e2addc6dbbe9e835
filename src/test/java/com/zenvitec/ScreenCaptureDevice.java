package com.zenvitec;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.display.VirtualDisplay;
import android.hardware.display.VirtualDisplayConfig;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.view.Surface;

import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The screen capture's part under Robolectric (a device), which gives no MediaProjection: a granted
 * capture request answers with a projection, and a virtual display made from it gets the screen's
 * drawing on its surface once, when it is made (the start's screen: the top activity and the windows
 * over it). The rest (MediaProjectionManager, the display, the ImageReader) is Android's own.
 */
public final class ScreenCaptureDevice {
    private ScreenCaptureDevice() {
    }

    /** Draws what the screen shows. */
    static Consumer<Canvas> screen = canvas -> { };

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

    /** A projection's virtual display: the screen's drawing is handed to its surface. */
    @Implements(MediaProjection.class)
    public static class ShadowMediaProjection {
        @RealObject
        private MediaProjection real;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder builder, VirtualDisplay.Callback callback, Handler handler) {
            VirtualDisplay display = reflector(Projection.class, real).createVirtualDisplay(builder, callback, handler);
            Surface surface = display == null ? null : display.getSurface();
            if (surface != null) {
                Canvas canvas = surface.lockCanvas(null);
                screen.accept(canvas);
                surface.unlockCanvasAndPost(canvas);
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
