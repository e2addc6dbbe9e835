/*
 * Exercises the other page of the settings window in a room entered by code te5001 with the Triple
 * type. The zxyb.boards system property, set in start before the rig is built and cleared in stop,
 * lists the boards that a scan finds as name@address pairs separated by commas. The test turns
 * music mode on and checks the recorder's audio quality in the BRTC-Impl log. It then enables the
 * Bluetooth adapter, scans, picks the second listed board from the device dialog, and checks the
 * connection and the page's connected-board label.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingOtherFragment;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings window's other page in the triple room (the enterprise room has no board): the music mode switch (the microphone
 * then starts at music quality) and the handwriting board, found by a scan of the board stand-in, connected from the picker and
 * shown as connected.
 */
@RunWith(RobolectricTestRunner.class)
public class WritingBoardTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        System.setProperty("zxyb.boards", "Pen A@AA:01,Pen B@BB:02");
        rig = new RoomRig("/settings-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
        // Cleared after the rig stops, so later tests start without boards.
        System.clearProperty("zxyb.boards");
    }

    private View view(String idName) {
        // Looks the id up by name in the top activity; the result is null if no such view is
        // there.
        return rig.top().findViewById(rig.top().getResources().getIdentifier(idName, "id", rig.top().getPackageName()));
    }

    private void click(String idName) throws Exception {
        view(idName).performClick();
        rig.settle();
    }

    @Test
    public void theTeacherSwitchesMusicModeAndConnectsAHandwritingBoard() throws Exception {
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.enterByCode("te5001", "Triple");
        LiveRoom room = host.getRouterViewModel().getLiveRoom();
        host.getRouterViewModel().getAction2Setting().setValue(Unit.INSTANCE);
        rig.settle();
        click("bjy_base_setting_type_other");
        // The connected-device label is gone while no board is connected.
        assertEquals("no board connected before", View.GONE, view("bjy_base_setting_connected_device_tv").getVisibility());

        ((SettingSwitch) view("bjy_base_setting_music_mode_switch")).getChildAt(0).performClick();
        rig.settle();
        assertTrue("the recorder takes music mode", room.getRecorder().isMusicModeOn());
        // attachAudio is called directly so the log records the quality the recorder picks with
        // music mode on.
        room.getRecorder().attachAudio();
        assertTrue("the microphone starts at music quality", ShadowLog.getLogsForTag("BRTC-Impl").stream()
                .anyMatch(line -> line.msg.equals("startLocalAudio with quality :BRTCAudioQualityMusic")));

        // Bluetooth must be enabled on the shadow adapter before connecting; the subscription
        // records each scan status the view model emits.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        List<Boolean> scanning = new ArrayList<>();
        room.getZxybvm().getObservableOfScanStatus().subscribe(scanning::add);
        view("bjy_base_setting_connect_tv").performClick();
        // Checked before settling: right after the click, the scan has reported its start and not
        // yet its end.
        assertEquals("the scan's start is told while it runs", List.of(true), scanning);
        rig.settle();
        SettingOtherFragment page = null;
        // The last SettingOtherFragment found is kept; the device dialog is its child fragment
        // tagged BluetoothDeviceDialog.
        for (Fragment each : host.getSupportFragmentManager().getFragments()) {
            if (each instanceof SettingOtherFragment) {
                page = (SettingOtherFragment) each;
            }
        }
        ViewGroup list = ((Fragment) page.getChildFragmentManager().findFragmentByTag("BluetoothDeviceDialog"))
                .getView().findViewById(R.id.bjy_base_bluetooth_device_list);
        // There are two rows, one for each board in zxyb.boards, so row 1 is Pen B at BB:02.
        rig.await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        rig.settle();
        assertEquals(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS, room.getZxybvm().getConnectStatus());
        assertEquals("BB:02", room.getZxybvm().getConnectedDevice().getAddress());

        // Going back and reopening makes the page read the connection anew and show the board's
        // name and checkbox.
        click("iv_complex_window_back");
        click("bjy_base_setting_type_other");
        assertEquals("the page shows the connected board", "Pen B",
                ((TextView) view("bjy_base_setting_connected_device_tv")).getText().toString());
        assertEquals(View.VISIBLE, view("bjy_base_setting_connected_checkbox").getVisibility());
        // closeZXYB ends the connection, so the status is no longer success.
        room.getZxybvm().closeZXYB();
        assertFalse(room.getZxybvm().getConnectStatus() == LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS);
    }
}
