/*
 * Starts ScreenShareService through Robolectric's service controller and checks that it put itself
 * in the foreground with notification id 102.
 */
package com.baijiayun.livebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.baijiayun.livebase.utils.ScreenShareService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Test
    public void screenShareServiceRunsInTheForeground() {
        // create() runs onCreate, then startCommand calls onStartCommand with flags 0 and start id
        // 1.
        ScreenShareService service = Robolectric.buildService(ScreenShareService.class).create().startCommand(0, 1).get();
        assertEquals(102, shadowOf(service).getLastForegroundNotificationId());
    }
}
