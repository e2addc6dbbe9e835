/*
 * Checks that FirstRenderListener reports only the first frame it gets, with width and height
 * swapped for a 90-degree rotation, and calls back on the main thread.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.baijiayun.VideoFrame;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.utils.HandlerManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstRenderListenerTest {

    @Test
    public void tellsOnlyTheFirstFramesTurnedSizeOnTheMainThread() {
        HandlerManager.instance().setContext(RuntimeEnvironment.getApplication());
        List<String> sizes = new ArrayList<>();
        FirstRenderListener listener = new FirstRenderListener(
                (RenderCallback) (w, h) -> sizes.add(w + "x" + h + " main=" + (Looper.myLooper() == Looper.getMainLooper())), null);

        // 640x360 at rotation 90 is reported as 360x640; the second frame, 1280x720, must produce
        // no call.
        listener.onFrame(new VideoFrame(640, 360, 90, Color.RED, 1));
        listener.onFrame(new VideoFrame(1280, 720, 0, Color.RED, 2));
        // The callback is posted, so nothing arrives until the main looper idles.
        assertTrue(sizes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("360x640 main=true"), sizes);
    }
}
