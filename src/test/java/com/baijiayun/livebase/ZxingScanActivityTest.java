/*
 * Launches ZxingScanActivity to the resumed state, checks the network label it shows in the test
 * environment, and checks that its close icon finishes it.
 */
package com.baijiayun.livebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baijiayun.livebase.utils.zxing.ZxingScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZxingScanActivityTest {
    @Test
    public void startsAndClosesFromItsButton() {
        ZxingScanActivity activity = Robolectric.buildActivity(ZxingScanActivity.class).setup().get();
        TextView wifi = activity.findViewById(R.id.wifi_tv);
        // The expected text is the wifi-state format string filled with the unknown-network
        // string, both read from resources, so the check does not depend on one locale's wording.
        assertEquals(activity.getString(R.string.bjy_base_wifi_state, activity.getString(R.string.bjy_base_unknown_network)),
                wifi.getText().toString());
        activity.findViewById(R.id.close_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
