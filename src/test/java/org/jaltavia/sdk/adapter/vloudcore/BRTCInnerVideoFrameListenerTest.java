/*
 * Checks that BRTCInnerVideoFrameListener passes captured frames through untouched until an app
 * frame processor is set. Once one is set, capture start and stop bracket the processor's calls,
 * and the frame sent is the processor's output, keeping its size and timestamp.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;

import com.baijiayun.VideoFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BRTCInnerVideoFrameListenerTest {

    @Test
    public void theAppsProcessorChangesTheFrameThatIsSent() {
        BRTCInnerVideoFrameListener inner = new BRTCInnerVideoFrameListener();
        // Width 8, height 4, rotation 0, one solid colour and a timestamp of 5 ms in nanoseconds.
        VideoFrame red = new VideoFrame(8, 4, 0, Color.rgb(200, 40, 40), 5_000_000);
        // without a processor the captured frame goes out as it is
        assertSame(red, inner.onProcessVideoFrame(red));

        List<String> heard = new ArrayList<>();
        inner.setExternalVideoFrameListener(new BRTCListener.BRTCVideoFrameListener() {
            @Override public void onGLContextCreated() { heard.add("created"); }
            @Override public void onGLContextDestroy() { heard.add("destroyed"); }
            @Override public void onProcessVideoFrame(BRTCVideoFrame src, BRTCVideoFrame dst) {
                // An NV21 buffer of an 8 by 4 frame has 32 luma bytes plus 16 chroma bytes, 48 in
                // all.
                heard.add("frame " + src.width + "x" + src.height + " nv21=" + (src.data.length == 8 * 4 * 3 / 2));
                // grey: keep the brightness, drop the colour
                Arrays.fill(dst.data, src.width * src.height, dst.data.length, (byte) 128);
            }
        });
        inner.onCapturerStarted(true);
        VideoFrame sent = inner.onProcessVideoFrame(red);
        inner.onCapturerStopped();

        assertEquals(List.of("created", "frame 8x4 nv21=true", "destroyed"), heard);
        assertEquals(8, sent.getWidth());
        // Greying keeps the luma: 0.299*200 + 0.587*40 + 0.114*40 = 87.84, which rounds to 88, so
        // the sent frame should be rgb(88, 88, 88).
        int luma = Math.round(0.299f * 200 + 0.587f * 40 + 0.114f * 40);
        assertEquals(Color.rgb(luma, luma, luma), sent.getColor());
        assertEquals(5_000_000, sent.getTimestampNs());
    }
}
