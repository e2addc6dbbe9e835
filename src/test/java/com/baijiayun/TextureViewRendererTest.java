/*
 * Drives TextureViewRenderer by hand with two identical rotated frames, then checks the events it
 * raises, the size it measures to under aspect-fit scaling and the scaled bitmap it gives a frame
 * listener.
 */
package com.baijiayun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextureViewRendererTest {

    @Test
    public void reportsTheFirstFrameAndSizesItselfToTheRotatedFrame() {
        List<String> events = new ArrayList<>();
        TextureViewRenderer renderer = new TextureViewRenderer(RuntimeEnvironment.getApplication());
        renderer.init(new RendererCommon.RendererEvents() {
            @Override public void onFirstFrameRendered(int width, int height) { events.add("first " + width + "x" + height); }
            @Override public void onFrameResolutionChanged(int w, int h, int rotation) { events.add("size " + w + "x" + h + " r" + rotation); }
        }, "test");
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        Bitmap[] snapshot = new Bitmap[1];
        // The listener gets each frame as a bitmap scaled by 0.5, so the rotated width of 360
        // pixels becomes 180.
        renderer.addFrameListener(frame -> snapshot[0] = frame, 0.5f);

        // a portrait camera frame: 640x360 turned by 90
        renderer.onFrame(new VideoFrame(640, 360, 90, Color.GREEN, 1));
        renderer.onFrame(new VideoFrame(640, 360, 90, Color.GREEN, 2));
        // The first-frame event carries the rotated size 360x640, and the resolution event carries
        // the raw 640x360 with its rotation; the second, identical frame adds no event.
        assertEquals(List.of("first 360x640", "size 640x360 r90"), events);

        renderer.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // Fitting 360x640 into at most 1000x1000 gives height 1000 and width 1000*360/640 = 562.5,
        // which is measured as 563.
        assertEquals(563, renderer.getMeasuredWidth());
        assertEquals(1000, renderer.getMeasuredHeight());

        assertNotNull(snapshot[0]);
        assertEquals(180, snapshot[0].getWidth());
        assertEquals(Color.GREEN, snapshot[0].getPixel(0, 0));
    }
}
