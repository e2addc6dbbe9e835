/*
 * Tests SdkDebugPanel, which shows itself as a window added through the WindowManager. The views
 * added there are read back from Robolectric's shadow. The first test builds a panel directly,
 * feeds it logs, a user card and statistics, and checks the rendered views before closing the
 * panel with its button. The second test reaches the panel through a BRTC engine in a room,
 * switched on by an experimental-API JSON parameter. Windows are measured and laid out by hand,
 * because the RecyclerViews create their item views only after a layout pass.
 */
package org.jaltavia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jaltavia.R;
import org.jaltavia.sdk.BRTC;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCEx;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.HandlerManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class SdkDebugPanelTest {

    private static List<View> windows() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        // getViews lists the root views currently added to the WindowManager, in order of adding.
        return ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithLogsUsersAndStatisticsAndClosesByItsButton() {
        HandlerManager.instance().setContext(RuntimeEnvironment.getApplication());
        SdkDebugPanel panel = new SdkDebugPanel(RuntimeEnvironment.getApplication());
        // A log sent before the panel is shown is dropped, as the single-entry log count further
        // down proves.
        panel.addLog(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "dropped before the panel is shown");
        panel.showDebugPanel(true, false);
        idle();
        assertEquals(1, windows().size());
        View window = windows().get(0);
        // Without this measure and layout, the RecyclerView would hold no item views and the
        // findViewById calls below would return null.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);

        panel.setLocalUserId("me");
        panel.addLog(BRTCDef.BRTCLogLevel.BRTCLogLevelError, "camera failed");
        panel.addRemoteUserCardItem("lee");
        BRTCStatistics statistics = new BRTCStatistics();
        statistics.rtt = 42;
        BRTCStatistics.BRTCRemoteStatistics lee = new BRTCStatistics.BRTCRemoteStatistics();
        lee.userId = "lee";
        statistics.remoteArray.add(lee);
        panel.updateStatistics(statistics);
        idle();

        RecyclerView content = window.findViewById(R.id.content_recycle_view);
        // the configuration, the log and the local user's cards, and lee's
        assertEquals(4, content.getAdapter().getItemCount());
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Made 4000 px tall so that all four cards fit and are bound, including lee's card at the
        // bottom.
        content.layout(0, 0, 1080, 4000);
        TextView global = window.findViewById(R.id.global_statistics);
        assertNotNull(global);
        // The rtt of 42 set on the statistics object is shown in the global statistics text.
        assertTrue(global.getText().toString().contains("RTT: 42"));
        RecyclerView log = window.findViewById(R.id.sdk_log_recycle_view);
        assertEquals(1, log.getAdapter().getItemCount());
        TextView remote = window.findViewById(R.id.remote_uid);
        // The remote card takes its uid from the card added with addRemoteUserCardItem.
        assertEquals("lee", remote.getText().toString());

        window.findViewById(R.id.close_button).performClick();
        idle();
        // The close button removes the panel's window.
        assertTrue(windows().isEmpty());
    }

    @After
    public void tearDown() {
        // Destroys the shared engine so the next test's sharedInstance call builds a new one.
        BRTC.destroySharedInstance();
    }

    @Test
    public void theEngineInARoomShowsThePanelWhenTheExtraParamAsksForIt() throws Exception {
        BRTCEx engine = (BRTCEx) BRTC.sharedInstance(RuntimeEnvironment.getApplication());
        engine.enterRoom(new BRTCDef.BRTCParams("app", "room1", "alice", "sign"));
        idle();
        engine.callExperimentalAPI("{\"brtc.global.config\": {\"debug_debugging_information\": true}}");
        // The panel appears asynchronously, so this polls up to 50 times, 20 ms apart (about one
        // second), idling the looper on each turn.
        for (int i = 0; i < 50 && windows().isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, windows().size());
        // Gives the panel a log line; its text is expected to contain "mute".
        engine.muteLocalAudio(true);
        idle();
        View window = windows().get(0);
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 4000);
        // The local uid is the user id passed in enterRoom.
        assertEquals("alice", ((TextView) window.findViewById(R.id.local_uid)).getText().toString());
        assertTrue(((TextView) window.findViewById(R.id.global_statistics)).getText().toString().contains("RTT: 0"));
        assertTrue(((TextView) window.findViewById(R.id.log_text)).getText().toString().contains("mute"));
    }
}
