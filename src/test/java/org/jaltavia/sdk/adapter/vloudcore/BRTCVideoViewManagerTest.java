/*
 * Checks BRTCVideoViewManager's renderer bookkeeping and VideoRenderParams' mirror choice. The
 * first test adds a renderer for one user's big stream and looks it up again through the small
 * stream type. It then gives that renderer a second view, feeds it frames through the core
 * service's sink registry while rendering and after stopping, and finally removes it. The second
 * test flips the front-facing, mirror type, override mode and media-file settings on one params
 * object and reads the mirror flags after each change.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;

import com.baijiayun.SurfaceViewRenderer;
import com.baijiayun.VideoFrame;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.BRTCInnerDefine;
import org.jaltavia.sdk.adapter.BRTCVideoCanvas;
import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BRTCVideoViewManagerTest {

    @Test
    public void aStreamsFramesReachEveryViewShowingIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        BRTCVideoCanvas first = new BRTCVideoCanvas(activity);
        BRTCVideoCanvas second = new BRTCVideoCanvas(activity);
        root.addView(first, 320, 180);
        root.addView(second, 320, 180);
        activity.setContentView(root);
        // A one-element array lets the supplier lambda read a value the test could change later.
        boolean[] front = {true};
        BRTCVideoViewManager manager = new BRTCVideoViewManager(() -> front[0]);

        manager.addVideoRendererWithBrtcVideoView(first.getAdaptCanvas(), "lee", false, false,
                BRTCVideoViewManager.VideoRenderType.BIG, null);
        // the small stream shares the big one's renderer; a second view joins it
        BRTCVideoRenderer renderer = manager.getVideoRenderer("lee", BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall, null);
        assertNotNull(renderer);
        // addVideoView returns the number of views the renderer now feeds, here 2.
        assertEquals(2, renderer.addVideoView(second.getAdaptCanvas()));
        // No SUB renderer exists for lee, so none is returned.
        assertNull(manager.getVideoRenderer("lee", BRTCVideoViewManager.VideoRenderType.SUB, null));
        // Views are attached on the main thread, so the looper runs before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        renderer.startRender();
        // The sink is found by the renderer's native pointer; one magenta frame must reach both
        // views.
        BRTCCoreService.getVideoSink(renderer.getNativeSinkPointer()).onFrame(new VideoFrame(640, 360, 0, Color.MAGENTA, 1));
        SurfaceViewRenderer shownFirst = (SurfaceViewRenderer) first.getCanvas().getView();
        SurfaceViewRenderer shownSecond = (SurfaceViewRenderer) second.getCanvas().getView();
        // The first view's renderer sits directly inside the canvas's adapt container.
        assertSame(first.getAdaptCanvas(), shownFirst.getParent());
        assertEquals(Color.MAGENTA, shownFirst.getLastColor());
        assertEquals(Color.MAGENTA, shownSecond.getLastColor());

        renderer.stopRender();
        BRTCCoreService.getVideoSink(renderer.getNativeSinkPointer()).onFrame(new VideoFrame(640, 360, 0, Color.YELLOW, 2));
        // After stopRender, the yellow frame is ignored and the view keeps magenta.
        assertEquals(Color.MAGENTA, shownFirst.getLastColor());

        // Removing the big renderer also drops the sink registration and clears the first canvas's
        // container.
        manager.removeVideoRenderer("lee", BRTCVideoViewManager.VideoRenderType.BIG, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.getVideoRenderer("lee", BRTCVideoViewManager.VideoRenderType.BIG, null));
        assertNull(BRTCCoreService.getVideoSink(renderer.getNativeSinkPointer()));
        assertTrue(first.getAdaptCanvas().getChildCount() == 0);
    }

    @Test
    public void theLocalMirrorFollowsTheCameraUnlessOverridden() {
        VideoRenderParams params = new VideoRenderParams.Builder().setName("me_Big").setFrontFacing(true).build();
        // Front-facing with default settings sets the first mirror flag.
        assertTrue(params.getMirrorConfig()[0]);
        params.isFrontFacing = false;
        // Rear-facing with no override clears it; mirror type Enable then sets it regardless of
        // facing.
        assertEquals(false, params.getMirrorConfig()[0]);
        params.brtcRenderParams.mirrorType = BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable;
        assertTrue(params.getMirrorConfig()[0]);
        // FRONT_HORIZONTAL_REAR_NONE takes precedence over Enable, so with the rear camera there
        // is no mirror.
        params.overrideMirrorMode = BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.FRONT_HORIZONTAL_REAR_NONE;
        assertEquals(false, params.getMirrorConfig()[0]);
        // VERTICAL sets only the second flag.
        params.overrideMirrorMode = BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.VERTICAL;
        assertEquals(false, params.getMirrorConfig()[0]);
        assertTrue(params.getMirrorConfig()[1]);
        // A media file is not mirrored, even when front-facing with Auto and NONE.
        params.isMediaFile = true;
        params.overrideMirrorMode = BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.NONE;
        params.brtcRenderParams.mirrorType = BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeAuto;
        params.isFrontFacing = true;
        assertEquals(false, params.getMirrorConfig()[0]);
    }
}
