/*
 * Starts MainActivity under Robolectric and checks that its Flutter engine has both the wakelock
 * plugin and the live UI plugin registered.
 */
package com.zenvitec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.baijiayun.flutter.bjy_liveui_flutter.BJYLiveUIFlutterPlugin;

import wakelock.WakelockPlugin;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startRegistersThePluginsInTheBuild() {
        // setup runs the activity through resume, so its engine exists when the plugins are
        // queried.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getFlutterEngine().getPlugins().has(WakelockPlugin.class));
        assertTrue(activity.getFlutterEngine().getPlugins().has(BJYLiveUIFlutterPlugin.class));
    }
}
