package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baijiayun.livebase.utils.ScreenshotService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The enterprise toolbar's screenshot: Android asks the user to let the app capture the screen;
 * a grant starts the screenshot service with it, a refusal starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/toolbox-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    private ShadowActivity.IntentForResult askToCapture(Activity room) throws Exception {
        room.findViewById(com.baijiayun.liveuiee.R.id.screen_shot_iv).performClick();
        // The capture screen is Android's, outside the app: the looper runs here, not through the rig.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(room).getNextStartedActivityForResult();
    }

    @Test
    public void aGrantedCaptureStartsTheScreenshotService() throws Exception {
        Activity room = rig.enterByCode("tb4101", "Enterprise");
        ShadowActivity.IntentForResult capture = askToCapture(room);

        shadowOf(room).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Intent service = shadowOf(room.getApplication()).getNextStartedService();
        assertEquals(ScreenshotService.class.getName(), service.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, ScreenshotService.Companion.getResultCode());
    }

    @Test
    public void aRefusedCaptureStartsNothing() throws Exception {
        Activity room = rig.enterByCode("tb4101", "Enterprise");
        ShadowActivity.IntentForResult capture = askToCapture(room);

        shadowOf(room).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(room.getApplication()).getNextStartedService());
    }
}
