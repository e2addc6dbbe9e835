/*
 * Registers two Robolectric cameras before any room is entered: id 0 faces back and id 1 faces
 * front. Each test then enters triple rooms by code and inspects rig.top() through view lookups by
 * resource name. The preview counts as shown while a fragment tagged "VideoPreviewFragment"
 * exists. Camera state is read through ShadowCamera and through the shadow of the Camera that the
 * LPCameraView holds. Camera permission is granted per test, and only the settings-window test
 * goes without it.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.baijiayun.live.ui.LiveRoomTripleActivity;
import com.baijiayun.live.ui.preview.SettingBeautyDialogFragment;
import com.baijiayun.livecore.media.LPRecorder;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * The triple room's camera preview before class (live/ui/preview) as the host joins it, against the
 * stand-in live server on preview-rooms.json, with Robolectric's camera as the device (a back
 * camera 0 and a front camera 1); then the rules it rests on: who sees it and its beauty panel.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        // The front camera gets id 1, which the first test expects to be opened.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        rig = new RoomRig("/preview-rooms.json");
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    @After
    public void stop() {
        rig.stop();
    }

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private View view(String idName) {
        // The name is resolved against whatever activity is on top at the time of the call, so a
        // lookup after the room changes reads the new activity.
        return rig.top().findViewById(rig.top().getResources().getIdentifier(idName, "id", rig.top().getPackageName()));
    }

    private boolean previewShown() {
        // The preview counts as shown when the tagged fragment is present; its visibility plays no
        // part.
        return ((FragmentActivity) rig.top()).getSupportFragmentManager().findFragmentByTag("VideoPreviewFragment") != null;
    }

    @Test
    public void theTeacherSeesTheCameraBeforeClassUntilTheyStartIt() throws Exception {
        grantCamera();
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.enterByCode("tp6001", "Triple");
        assertTrue(host instanceof LiveRoomTripleActivity);
        rig.await(() -> view("camera_view") != null && view("camera_view").getVisibility() == View.VISIBLE);
        LPCameraView cameraView = (LPCameraView) view("camera_view");
        Camera camera = cameraView.getCamera();
        // Id 1 is the front camera registered in start, so the preview opens the front camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        // The preview renders into the camera view's own surface holder.
        assertSame(cameraView.getHolder(), shadowOf(camera).getPreviewDisplay());

        view("start_class_btn").performClick();
        // The camera is checked only after the class has started and the preview fragment is gone.
        // The check is on the same Camera object taken before the click, which must have stopped
        // previewing.
        rig.await(() -> host.getRouterViewModel().getLiveRoom().isClassStarted() && !previewShown());
        assertFalse(shadowOf(camera).isPreviewing());
    }

    @Test
    public void theCameraPanelsSwitchShowsTheBackCamera() throws Exception {
        grantCamera();
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.enterByCode("tp6001", "Triple");
        rig.await(() -> view("camera_view") != null && ((LPCameraView) view("camera_view")).getCamera() != null);
        view("camera_setting_tv").performClick();
        rig.await(() -> host.getSupportFragmentManager().findFragmentByTag("SettingCameraDialogFragment") != null);
        // settle follows the await so the dialog's window exists before its decor view is read.
        rig.settle();
        View page = ((androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SettingCameraDialogFragment")).getDialog().getWindow().getDecorView();
        page.findViewById(R.id.bjy_base_setting_camera_orientation_switch).performClick();
        // The Camera is fetched after the switch because the switch opens a different camera.
        Camera camera = ((LPCameraView) view("camera_view")).getCamera();
        // The switch opens camera 0, the back camera, and its preview is running.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void onlyATeacherBeforeClassGetsThePreview() throws Exception {
        grantCamera();
        // Going by the assertion messages, sp6001 enters as a student and tp6002 as a teacher in a
        // room without the preview.
        rig.enterByCode("sp6001", "Triple");
        rig.settle();
        assertFalse("a student", previewShown());
        // The student's room is finished and settled first, so previewShown afterwards reads the
        // teacher's room.
        rig.top().finish();
        rig.settle();
        rig.enterByCode("tp6002", "Triple");
        rig.settle();
        assertFalse("a teacher in a room without the preview", previewShown());
    }

    @Test
    public void theBeautyPanelSetsTheRecordersLevels() throws Exception {
        grantCamera();
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.enterByCode("tp6001", "Triple");
        rig.await(() -> view("beauty_tv") != null);
        view("beauty_tv").performClick();
        rig.await(() -> host.getSupportFragmentManager().findFragmentByTag("SettingBeautyDialogFragment") != null);
        rig.settle();
        SettingBeautyDialogFragment panel = (SettingBeautyDialogFragment) host.getSupportFragmentManager().findFragmentByTag("SettingBeautyDialogFragment");
        View page = panel.getDialog().getWindow().getDecorView();
        // The beauty dialog shows its title, while the same page inside the settings window hides
        // it, as the last test checks.
        assertEquals(View.VISIBLE, page.findViewById(R.id.bjy_base_setting_beauty_title).getVisibility());
        ((SeekBar) page.findViewById(R.id.bjy_base_setting_beauty_seek)).setProgress(7);
        ((SeekBar) page.findViewById(R.id.bjy_base_setting_whiteness_seek)).setProgress(3);
        LPRecorder recorder = host.getRouterViewModel().getLiveRoom().getRecorder();
        // Progress 7 reads as level 0.7 and progress 3 as 0.3, so the recorder's levels are the
        // seek bars' progress times a tenth. No settle runs between setProgress and the asserts,
        // so the levels must be set right away.
        assertEquals(0.7f, recorder.getBeautyLevel(), 0.001f);
        assertEquals(0.3f, recorder.getWhitenessLevel(), 0.001f);

        // The close button's id comes from the live.ui module's R, not from this package's.
        page.findViewById(com.baijiayun.live.ui.R.id.close_iv).performClick();
        rig.await(() -> host.getSupportFragmentManager().findFragmentByTag("SettingBeautyDialogFragment") == null);
    }

    /** In a room whose WebRTC type has beauty, the settings window's beauty page is the same page, untitled. */
    @Test
    public void theSettingsWindowOpensTheBeautyPage() throws Exception {
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.enterByCode("tp6002", "Triple");
        // Posting Unit to action2Setting opens the settings window without a button click.
        host.getRouterViewModel().getAction2Setting().setValue(kotlin.Unit.INSTANCE);
        rig.settle();
        view("bjy_base_setting_type_beauty").performClick();
        rig.settle();
        assertEquals(View.GONE, view("bjy_base_setting_beauty_title").getVisibility());
        ((SeekBar) view("bjy_base_setting_beauty_seek")).setProgress(5);
        // Progress 5 gives 0.5, the same tenth scaling as in the beauty dialog.
        assertEquals(0.5f, host.getRouterViewModel().getLiveRoom().getRecorder().getBeautyLevel(), 0.001f);
    }
}
