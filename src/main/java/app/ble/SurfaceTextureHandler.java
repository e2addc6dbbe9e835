/*
 * Routes TextureView surface callbacks to one of five targets, chosen by the mode passed to the
 * constructor along with the target object, which each callback casts to the expected type. Mode 0
 * drives a single-element MediaPlayer array, mode 1 an s0_2 player view, mode 2 a CameraPreview,
 * mode 3 a VideoSurface, and any other value a FlutterTextureView. Every callback switches on the
 * same mode, so mode and target must match or the cast throws ClassCastException. The only state
 * kept here is the Surface made for the MediaPlayer in mode 0, which is released when the texture
 * goes away.
 */
package app.ble;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.alibaba.fplayer.flutter_aliplayer.s0_2;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.IPlayer;
import com.cicada.player.utils.Logger;
import com.journeyapps.barcodescanner.CameraPreview;

import io.flutter.embedding.android.FlutterTextureView;

import render.SurfaceListener;
import render.VideoSurface;
import util.Logger2;

public final class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {
    /**
     * Fixed at construction; selects both the target's type and the branch that every callback
     * takes.
     */
    public final int mode;
    public final Object target;
    /**
     * Set only in mode 0 when the texture becomes available, and released and cleared when it is
     * destroyed; null otherwise.
     */
    private Surface mediaSurface;

    public SurfaceTextureHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    private final void onTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    }

    private final void onTextureDestroyed(SurfaceTexture surfaceTexture) {
    }

    private final void onTextureReleased(SurfaceTexture surfaceTexture) {
    }

    private final void onTextureSizeChanged(SurfaceTexture surfaceTexture) {
    }

    private final void onTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        int currentMode = this.mode;
        Object targetObject = this.target;
        switch (currentMode) {
            case 0:
                // The Surface wraps the new texture and is kept in mediaSurface so that the
                // destroy callback can release it after detaching the player.
                Surface surface = new Surface(surfaceTexture);
                ((MediaPlayer[]) targetObject)[0].setSurface(surface);
                this.mediaSurface = surface;
                return;
            case 1:
                s0_2 playerView = (s0_2) targetObject;
                // Stored on the view first, so a() runs only after f holds the new surface.
                playerView.f = new Surface(surfaceTexture);
                playerView.a();
                return;
            case 2:
                // Camera mode has no separate creation step; it reuses the size-changed path so
                // the preview gets the initial width and height.
                onSurfaceTextureSizeChanged(surfaceTexture, width, height);
                return;
            case 3:
                VideoSurface videoSurface = (VideoSurface) targetObject;
                SurfaceTexture previousTexture = videoSurface.surfaceTexture;
                Surface currentSurface = videoSurface.surface;
                // Three cases: a first texture is stored and wrapped in a new Surface; with
                // reuseSurfaceTexture set, the older texture is put back on the view and the old
                // Surface is kept; otherwise the old Surface is released and both fields are
                // replaced from the new texture.
                if (previousTexture == null) {
                    videoSurface.surfaceTexture = surfaceTexture;
                    currentSurface = new Surface(surfaceTexture);
                    videoSurface.surface = currentSurface;
                } else if (videoSurface.reuseSurfaceTexture) {
                    videoSurface.textureView.setSurfaceTexture(previousTexture);
                } else {
                    currentSurface.release();
                    videoSurface.surfaceTexture = surfaceTexture;
                    currentSurface = new Surface(surfaceTexture);
                    videoSurface.surface = currentSurface;
                }
                Logger.i(VideoSurface.TAG, videoSurface.textureView + " onSurfaceTextureAvailable  " + surfaceTexture);
                SurfaceListener surfaceListener = videoSurface.listener;
                // The listener is told about the surface unless all three hold: a creation was
                // already reported, the surface is non-null, and skipRecreateCallback is set. For
                // example, a second available call with reuse on, surfaceCreated true and skip
                // true stays silent, while the same call with skip false reports the kept Surface
                // again.
                if (surfaceListener != null && (!videoSurface.surfaceCreated || currentSurface == null || !videoSurface.skipRecreateCallback)) {
                    if (currentSurface != null) {
                        // Only a non-null surface marks creation as reported, so a null one does
                        // not suppress later callbacks.
                        videoSurface.surfaceCreated = true;
                    }
                    surfaceListener.onSurfaceCreated(currentSurface);
                }
                return;
            default:
                FlutterTextureView flutterTextureView = (FlutterTextureView) targetObject;
                flutterTextureView.a = true;
                // Flag a records availability; c() runs only when renderer c exists and b is
                // false.
                if (flutterTextureView.c != null && !flutterTextureView.b) {
                    flutterTextureView.c();
                }
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        io.flutter.embedding.engine.renderer.FlutterRenderer renderer;
        int currentMode = this.mode;
        Object targetObject = this.target;
        switch (currentMode) {
            case 0:
                MediaPlayer[] mediaPlayerArr = (MediaPlayer[]) targetObject;
                // This pauses and detaches the player, keeping its state. The Surface wrapper is
                // released so TextureView can free the texture; a new one is made when it returns.
                if (mediaPlayerArr[0] != null && mediaPlayerArr[0].isPlaying()) {
                    mediaPlayerArr[0].pause();
                }
                if (mediaPlayerArr[0] != null) {
                    mediaPlayerArr[0].setSurface(null);
                }
                if (this.mediaSurface != null) {
                    this.mediaSurface.release();
                    this.mediaSurface = null;
                }
                // Returning true lets TextureView release the SurfaceTexture itself, since the
                // MediaPlayer no longer renders to it.
                return true;
            case 1:
                s0_2 playerView = (s0_2) targetObject;
                playerView.f = null;
                IPlayer iPlayer = playerView.a;
                // AliListPlayer instances keep their surface; other non-null players are detached.
                if (!(iPlayer instanceof AliListPlayer) && iPlayer != null) {
                    iPlayer.setSurface(null);
                }
                // Modes 1, 2 and 3 return false, so TextureView does not release the
                // SurfaceTexture on its own; in mode 3 the stored texture can then be put back by
                // the reuse path in the available callback.
                return false;
            case 2:
                return false;
            case 3:
                Logger.i(VideoSurface.TAG, ((VideoSurface) targetObject).textureView + " onSurfaceTextureDestroyed  ");
                SurfaceListener surfaceListener = ((VideoSurface) targetObject).listener;
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceDestroy();
                }
                return false;
            default:
                FlutterTextureView flutterTextureView = (FlutterTextureView) targetObject;
                flutterTextureView.a = false;
                // Without renderer c, or with b set, only Surface d is released; otherwise
                // renderer.h() runs first and d is released after it. Both paths return true so
                // TextureView frees the texture.
                if (flutterTextureView.c == null || flutterTextureView.b || (renderer = flutterTextureView.c) == null) {
                    Surface surface = flutterTextureView.d;
                    if (surface != null) {
                        surface.release();
                        flutterTextureView.d = null;
                    }
                    return true;
                }
                if (renderer != null) {
                    renderer.h();
                    Surface renderSurface = flutterTextureView.d;
                    if (renderSurface != null) {
                        renderSurface.release();
                        flutterTextureView.d = null;
                    }
                    return true;
                }
                Logger2.logError("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
                return false;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        int currentMode = this.mode;
        Object targetObject = this.target;
        switch (currentMode) {
            case 0:
                return;
            case 1:
                s0_2 playerView = (s0_2) targetObject;
                IPlayer iPlayer = playerView.a;
                if (iPlayer != null) {
                    // Mode 1 calls surfaceChanged for both size changes and frame updates.
                    iPlayer.surfaceChanged();
                    return;
                }
                return;
            case 2:
                CameraPreview cameraPreview = (CameraPreview) targetObject;
                // The new width and height are stored in field p as an o_2 before h() runs.
                cameraPreview.p = new com.journeyapps.barcodescanner.o_2(width, height);
                cameraPreview.h();
                return;
            case 3:
                Logger.i(VideoSurface.TAG, ((VideoSurface) targetObject).textureView + " onSurfaceTextureSizeChanged  ");
                SurfaceListener surfaceListener = ((VideoSurface) targetObject).listener;
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceSizeChanged();
                    return;
                }
                return;
            default:
                FlutterTextureView flutterTextureView = (FlutterTextureView) targetObject;
                io.flutter.embedding.engine.renderer.FlutterRenderer renderer = flutterTextureView.c;
                // Size changes are ignored without renderer c or while b is set, matching the
                // checks in the other Flutter branches.
                if (renderer == null || flutterTextureView.b) {
                    return;
                }
                if (renderer != null) {
                    renderer.a.onSurfaceChanged(width, height);
                    return;
                } else {
                    Logger2.logError("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
                    return;
                }
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        int currentMode = this.mode;
        Object targetObject = this.target;
        switch (currentMode) {
            case 0:
                return;
            case 1:
                s0_2 playerView = (s0_2) targetObject;
                IPlayer iPlayer = playerView.a;
                if (iPlayer != null) {
                    iPlayer.surfaceChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
