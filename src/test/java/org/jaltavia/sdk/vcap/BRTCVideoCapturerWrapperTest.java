/*
 * Tests BRTCVideoCapturerWrapper through a subclass that calls the wrapper's proxy observer
 * directly instead of using a camera. Frames sent through that observer are looked up in
 * BRTCCoreService by the wrapper's native source pointer. The test checks start and stop tracking,
 * frame delivery, that destroy can be called twice, and that frames are not delivered after
 * destroy.
 */
package org.jaltavia.sdk.vcap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.baijiayun.VideoFrame;

import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BRTCVideoCapturerWrapperTest {

    /** A capturer that hands the wrapper's observer one frame per call. */
    static class OneShotCapturer extends BRTCVideoCapturerWrapper {
        OneShotCapturer() {
            super(RuntimeEnvironment.getApplication(), false);
        }

        @Override
        public void createUniqueId() {
            // A fixed id; the id is read right after construction, so the wrapper calls this
            // before the first read.
            capturerUniqueId = "one-shot";
        }

        @Override
        public void startCapture(int width, int height, int fps) {
            proxyCaptureObserver.onCapturerStarted(true);
            // One frame of the requested size in cyan, so delivery can be checked by width and
            // color.
            proxyCaptureObserver.onFrameCaptured(new VideoFrame(width, height, 0, Color.CYAN, 1));
        }

        @Override
        public void stopCapture() {
            proxyCaptureObserver.onCapturerStopped();
        }
    }

    @Test
    public void framesReachTheCoreUntilTheWrapperIsDestroyed() {
        OneShotCapturer capturer = new OneShotCapturer();
        assertEquals("one-shot", capturer.getCapturerUniqueId());
        // Kept before destroy so that the same source can be queried afterwards.
        long source = capturer.getNativeVideoSourcePointer();

        capturer.startCapture(320, 240, 15);
        assertTrue(capturer.isCaptureStarted());
        VideoFrame delivered = BRTCCoreService.getLastSourceFrame(source);
        assertEquals(320, delivered.getWidth());
        assertEquals(Color.CYAN, delivered.getColor());

        capturer.stopCapture();
        assertFalse(capturer.isCaptureStarted());
        capturer.destroy();
        // A second destroy must not throw.
        capturer.destroy();
        // after destroy the flag still follows the capturer, but frames go nowhere
        capturer.startCapture(640, 480, 15);
        assertTrue(capturer.isCaptureStarted());
        // The started flag still follows the observer, but the destroyed source no longer receives
        // frames.
        assertNull(BRTCCoreService.getLastSourceFrame(source));
    }
}
