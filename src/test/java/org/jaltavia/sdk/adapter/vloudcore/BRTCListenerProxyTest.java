/*
 * Checks how BRTCListenerProxy hands engine callbacks to the app's listener. Calls made on any
 * thread are posted to the main looper, and the listener is looked up when the posted task runs,
 * not when the call is made. Extended callbacks go only to a BRTCListenerEx, plain ones to any
 * listener, and with no listener set, events are dropped.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCListenerEx;
import org.jaltavia.sdk.utils.HandlerManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BRTCListenerProxyTest {

    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // HandlerManager is given the application context before any proxy posts through it.
        HandlerManager.instance().setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deliversOnTheMainThreadToTheListenerSetAtDelivery() throws InterruptedException {
        BRTCListenerProxy proxy = new BRTCListenerProxy();
        BRTCListener first = new BRTCListener() {
            @Override public void onRemoteUserEnterRoom(String userId) { heard.add("first " + userId); }
        };
        BRTCListener second = new BRTCListener() {
            @Override public void onRemoteUserEnterRoom(String userId) {
                heard.add("second " + userId + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }
            @Override public void onFirstVideoFrame(String userId, BRTCDef.BRTCVideoStreamType type, int w, int h) {
                heard.add("frame " + userId + " " + type + " " + w + "x" + h);
            }
        };
        proxy.setExternalListener(first);
        // Calls come from a separate thread, as an engine thread would make them.
        Thread engine = new Thread(() -> {
            proxy.onRemoteUserEnterRoom("u1");
            proxy.onFirstVideoFrame("u1", BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, 320, 240);
        });
        engine.start();
        engine.join();
        // Nothing runs until the main looper idles, which proves the calls did not reach the first
        // listener directly.
        assertTrue(heard.isEmpty());
        // Swapped before the posted tasks run, so both events go to the second listener, on the
        // main thread, in call order.
        proxy.setExternalListener(second);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("second u1 main=true", "frame u1 BRTCVideoStreamTypeBig 320x240"), heard);

        // with no listener the events go nowhere
        proxy.setExternalListener(null);
        proxy.onRemoteUserEnterRoom("u2");
        shadowOf(Looper.getMainLooper()).idle();
        // Still two lines: the u2 event found no listener when it ran.
        assertEquals(2, heard.size());
    }

    @Test
    public void extendedCallbacksReachOnlyAnExtendedListener() {
        BRTCListenerProxy proxy = new BRTCListenerProxy();
        proxy.setExternalListener(new BRTCListener() {
            @Override public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                heard.add("plain cmd " + cmdID);
            }
        });
        // onRoomSynced is extended-only, so the plain listener hears only the custom command.
        proxy.onRoomSynced("r1");
        proxy.onRecvCustomCmdMsg("u1", 7, 1, new byte[] {1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("plain cmd 7"), heard);

        heard.clear();
        proxy.setExternalListener(new BRTCListenerEx() {
            @Override public void onRoomSynced(String roomId) { heard.add("synced " + roomId); }
            @Override public void onQueryUser(String requestId, String[] userIds, String[] errIds) {
                heard.add("query " + requestId + " " + userIds.length);
            }
        });
        // With a BRTCListenerEx both extended callbacks arrive; two user ids give a length of 2.
        proxy.onRoomSynced("r1");
        proxy.onQueryUser("q", new String[] {"a", "b"}, new String[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("synced r1", "query q 2"), heard);
    }
}
