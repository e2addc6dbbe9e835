/*
 * Before each test a static SDK instance is cleared and the receivers file is loaded. The host
 * then enters room ee4001, and the more menu's projection item is clicked so the room opens its
 * mirror dialog; setup waits for two rows in the dialog's list. The helpers view, row and rows
 * read the dialog's window, and rows lays the list out at 600 by 800 before reading each row's
 * text. The tests connect by tapping a row, entering a pin or scanning a QR image. They then check
 * each Receiver's sessions, frames and audio counters and the router's screen-mirror flag. After
 * each test the cast engine disconnects before the rig stops.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zenleren.callback.SdkManager;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.utils.zxing.ZxingScanActivity;
import com.baijiayun.livebase.utils.zxing.ZxingUtils;
import com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorDialog;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.hpplay.sdk.source.engine.CastEngine;
import com.hpplay.sdk.source.engine.Receiver;
import com.hpplay.sdk.source.engine.Receivers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Casting from the enterprise room: the mirror dialog as the more menu's projection entry opens it,
 * on the stand-in cast engine with the receivers of cast-receivers.json.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenMirrorTest {
    private RoomRig rig;
    private LiveEERoomActivity room;
    private ScreenMirrorDialog dialog;

    @Before
    public void openMirrorDialog() throws Exception {
        // Clears the static instance, so each test's room starts from a fresh one.
        SdkManager.instance = null;
        // The receivers are loaded before the room and dialog start, so the dialog's list can show
        // them.
        Receivers.load(new File(getClass().getResource("/cast-receivers.json").toURI()));
        rig = new RoomRig();
        room = (LiveEERoomActivity) rig.enterByCode("ee4001", "Enterprise");
        // The more menu's projection entry, once the location permission is granted.
        org.robolectric.Shadows.shadowOf(room.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // showMoreMenu shows a MaterialDialog, which is then taken as the latest dialog.
        room.showMoreMenu();
        com.afollestad.materialdialogs.MaterialDialog menu =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The projection entry is found by its string, not by a fixed position in the menu.
        int projection = menu.getItems().indexOf(room.getString(com.baijiayun.liveuiee.R.string.bjy_base_projection));
        androidx.recyclerview.widget.RecyclerView list = menu.getRecyclerView();
        // The menu's list is measured and laid out by hand, so that findViewByPosition has a view
        // to click.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        list.getLayoutManager().findViewByPosition(projection).performClick();
        // The room keeps the dialog that the entry opened, and the tests call into it directly.
        dialog = room.getScreenMirrorDialog();
        // Two rows means both receivers from the file are listed.
        rig.await(() -> rows().size() == 2);
    }

    @After
    public void stop() {
        // Ends any cast session the test left before the rig and server stop.
        CastEngine.load().disconnect();
        rig.stop();
    }

    @Test
    public void mirrorsToATappedReceiverThenToAnotherByPin() throws Exception {
        // Row 0 is tv1, as the first tap below shows.
        assertEquals("[Living room TV, Meeting room box]", rows().toString());
        Receiver tv = Receivers.get("tv1");
        Receiver box = Receivers.get("box2");

        row(0).performClick();
        // The mirror counts as live once frames reach the receiver and the dialog shows its
        // disconnect button.
        rig.await(() -> tv.frames() > 0 && view(R.id.disconnect_tv).getVisibility() == View.VISIBLE);
        assertTrue(tv.isMirroring());
        // The router's screen-mirror flag turns true with the session and false again after the
        // disconnect.
        assertEquals(Boolean.TRUE, room.getRouterViewModel().isScreenMirror().getValue());

        view(R.id.disconnect_tv).performClick();
        rig.await(() -> view(R.id.disconnect_tv).getVisibility() == View.GONE);
        assertFalse(tv.isMirroring());
        assertEquals(Boolean.FALSE, room.getRouterViewModel().isScreenMirror().getValue());

        // Pin 654321 selects box2. Afterwards tv1 still has only its earlier session, and box2 has
        // one.
        enterPin("654321");
        rig.await(() -> box.isMirroring() && box.frames() > 0);
        // Exactly one session each, so disconnecting did not reconnect the TV.
        assertEquals(1, tv.sessions());
        assertEquals(1, box.sessions());
    }

    @Test
    public void refusesAWrongPinOrQrPayload() throws Exception {
        // A pin that matches no receiver gives the pin failure toast, and no session starts.
        enterPin("000000");
        rig.await(() -> "pin码解析失败".equals(ShadowToast.getTextOfLatestToast()));
        // The scan result is passed straight to the dialog's onActivityResult, with a payload that
        // names no listed receiver, so the scan failure toast follows.
        dialog.onActivityResult(49374, Activity.RESULT_OK, new Intent().putExtra("qrCode", "zenleren://nobody"));
        rig.await(() -> "扫码失败".equals(ShadowToast.getTextOfLatestToast()));
        // settle gives any late connect time to happen before the test asserts that no receiver
        // ever got a session.
        rig.settle();
        assertEquals(0, Receivers.get("tv1").sessions() + Receivers.get("box2").sessions());

    }

    @Test
    public void mirrorsToTheReceiverWhoseQrCodeIsScanned() throws Exception {
        // The camera permission lets the scan button open the scan activity.
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        view(R.id.scan_connect_btn).performClick();
        rig.await(() -> rig.top() instanceof ZxingScanActivity);
        ZxingScanActivity scan = (ZxingScanActivity) rig.top();

        // The receiver's code as QRcodeDialog draws it, picked from the album on the scan screen.
        File png = new File(scan.getCacheDir(), "box2.png");
        // Writes box2's code as a 300 by 300 PNG in the scan activity's cache directory.
        try (FileOutputStream out = new FileOutputStream(png)) {
            ZxingUtils.generateQRCodeBitmap("zenleren://box2", 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // img_iv starts a pick for result. That intent is taken and answered with the PNG's file
        // URI.
        scan.findViewById(R.id.img_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // Also takes the matching record of the started activity from the application's queue.
        shadowOf(room.getApplication()).getNextStartedActivity();
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The scan screen finishes with the code, which the rig hands to the room, as Android does.
        rig.await(() -> Receivers.get("box2").isMirroring());
    }

    @Test
    public void listFollowsTheReceiversOnTheNetwork() throws Exception {
        // The dialog follows receivers as they change: adding pad3 gives three rows, removing tv1
        // gives two, and clearing them all shows the empty view.
        Receivers.add(new Receiver("pad3", "Kitchen pad", "111111", "zenleren://pad3", "Zenleren"));
        rig.await(() -> rows().size() == 3);
        Receivers.remove("tv1");
        rig.await(() -> rows().size() == 2 && !rows().contains("Living room TV"));
        Receivers.clear();
        rig.await(() -> view(R.id.empty_device_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void nothingReachesAReceiverAfterTheMirrorEnds() throws Exception {
        Receiver tv = Receivers.get("tv1");
        row(0).performClick();
        rig.await(() -> tv.isMirroring());
        // A student who does not speak sends no audio; the projection entry allows it once she speaks.
        dialog.updateAudioData(new byte[480], true, 2);
        // While external audio is off, the 480 bytes are dropped.
        assertEquals(0, tv.audioBytes());
        dialog.setEnableExternalAudio(true);
        dialog.updateAudioData(new byte[480], true, 2);
        // Once audio is enabled, all 480 bytes arrive and the receiver reports 48000 Hz.
        assertEquals(480, tv.audioBytes());
        assertEquals(48000, tv.audioSampleRate());

        // The receiver leaves the network: the mirror ends and the dialog shows it.
        Receivers.remove("tv1");
        // Removing the receiver ends the mirror without a tap, so the disconnect button goes.
        rig.await(() -> view(R.id.disconnect_tv).getVisibility() == View.GONE);
        // The frame count is recorded so the test can check that none are added after the end.
        int frames = tv.frames();
        dialog.updateAudioData(new byte[480], true, 2);
        // A fixed wait, because the check is that nothing arrives: audio stays at 480 bytes and
        // frames at the recorded count.
        Thread.sleep(200);
        assertEquals(480, tv.audioBytes());
        assertEquals(frames, tv.frames());
        assertEquals(Boolean.FALSE, room.getRouterViewModel().isScreenMirror().getValue());
    }

    /**
     * Opens the pin dialog, a child fragment tagged ScreenMirrorCodeDialog, waits until its Dialog
     * exists, types the pin and confirms.
     */
    private void enterPin(String pin) throws Exception {
        view(R.id.code_connect_btn).performClick();
        rig.await(() -> codeDialog() != null && codeDialog().getDialog() != null);
        View code = codeDialog().getDialog().getWindow().getDecorView();
        ((EditText) code.findViewById(R.id.code_et)).setText(pin);
        code.findViewById(R.id.confirm_btn).performClick();
    }

    private DialogFragment codeDialog() {
        return (DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("ScreenMirrorCodeDialog");
    }

    private View view(int id) {
        // Gives null while the fragment has no Dialog, so callers can poll before it shows.
        return dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView().findViewById(id);
    }

    private View row(int position) {
        return ((RecyclerView) view(R.id.recycler_view)).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Gives an empty list while the dialog or its list is missing, so await can poll early.
     * Otherwise it lays the list out and reads each child's tv text in child order.
     */
    private java.util.List<String> rows() {
        java.util.List<String> names = new java.util.ArrayList<>();
        RecyclerView list = (RecyclerView) view(R.id.recycler_view);
        if (list == null) {
            return names;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return names;
    }
}
