/*
 * Drives the settings window of a joined Enterprise room through RoomRig, then checks the server's
 * room-control and media records directly. Each test gets a fresh rig on settings-rooms.json in
 * start, and stop ends it, so rooms and participants don't carry over between tests. UI steps go
 * through view, click and tap, which look ids up by name on the rig's top activity and settle the
 * rig after each click. Server effects are read back through media, which scans a room's active
 * media users by display name. Tests that need a running class use enterAndStartClass or
 * speakingStudent, which send class_start_req from an extra participant and wait until the app's
 * live room reports the class started.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.google.gson.JsonObject;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings window and its pages in the rooms as the app joins them, against the stand-in live
 * server on settings-rooms.json; then the rules of the room's media and control flags on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Room that the participants of the te5001 and se5001 tests join and that media(name) and the
     * server-only tests read.
     */
    private static final long ROOM = 50001;
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/settings-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Enters by code, then has a second participant send class_start_req, because the media
     * switches depend on a started class; it returns only after the host's live room reports the
     * class started.
     */
    private LiveRoomBaseActivity enterAndStartClass(String code) throws Exception {
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.enterByCode(code, "Enterprise");
        rig.participant(ROOM, "Assistant Wu", "a1", 2).send("class_start_req", new JsonObject());
        rig.await(() -> host.getRouterViewModel().getLiveRoom().isClassStarted());
        return host;
    }

    /**
     * Resolves an id by its resource name in the top activity's package, so ids from any module's
     * layouts can be used without importing their R; the result is null when no view with that id
     * is in the top activity, which the null assertions rely on.
     */
    private View view(String idName) {
        return rig.top().findViewById(rig.top().getResources().getIdentifier(idName, "id", rig.top().getPackageName()));
    }

    /**
     * Settles after the click so that views the click adds, such as a settings page, exist before
     * the next lookup.
     */
    private void click(String idName) throws Exception {
        view(idName).performClick();
        rig.settle();
    }

    /** Taps the option of a setting switch: 0 on, 1 off. */
    private void tap(String switchId, int option) throws Exception {
        ((SettingSwitch) view(switchId)).getChildAt(option).performClick();
        // Settles so the switch's change is sent before the caller starts awaiting its effect.
        rig.settle();
    }

    private JsonObject media(String name) {
        return media(ROOM, name);
    }

    /**
     * A null result means the user publishes no media, which the tests use as the off state; the
     * first entry with a matching name wins, so names must be unique within a room.
     */
    private JsonObject media(long room, String name) {
        for (var each : rig.server.media.activeUsers(room)) {
            if (each.getAsJsonObject().getAsJsonObject("user").get("name").getAsString().equals(name)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theTeacherOpensTheSettingsAndTurnsOnTheMicrophoneAndCamera() throws Exception {
        LiveRoomBaseActivity host = enterAndStartClass("te5001");
        // The presenter's microphone and camera come on at the class start (the main video panel): off first.
        rig.await(() -> media("Ann") != null);
        // Clearing both attach actions takes Ann out of the active media users, and the await
        // confirms this before the settings open.
        host.getRouterViewModel().getActionAttachLocalAudio().setValue(false);
        host.getRouterViewModel().getActionAttachLocalVideo().setValue(false);
        rig.await(() -> media("Ann") == null);
        // Before Action2Setting fires there is no settings list, so the camera entry's id finds
        // nothing.
        assertNull(view("bjy_base_setting_type_camera"));

        host.getRouterViewModel().getAction2Setting().setValue(Unit.INSTANCE);
        rig.settle();
        assertNotNull("the settings list shows", view("bjy_base_setting_type_camera"));

        // The open switch is enabled because the class has started; the student test without a
        // class shows the same switch disabled.
        click("bjy_base_setting_type_mic");
        assertTrue(view("bjy_base_setting_mic_open_switch").isEnabled());
        // Option 0 is on; turning on only the microphone puts Ann back in the active users with
        // audio_on true and video_on false.
        tap("bjy_base_setting_mic_open_switch", 0);
        rig.await(() -> media("Ann") != null);
        assertTrue("the server records the teacher's audio", media("Ann").get("audio_on").getAsBoolean());
        assertFalse(media("Ann").get("video_on").getAsBoolean());

        // Back returns to the settings list, where the camera entry is.
        click("iv_complex_window_back");
        click("bjy_base_setting_type_camera");
        tap("bjy_base_setting_camera_open_switch", 0);
        rig.await(() -> media("Ann").get("video_on").getAsBoolean());
        // Checked position 0 means the camera switch now shows on.
        assertEquals(0, ((SettingSwitch) view("bjy_base_setting_camera_open_switch")).getCheckedPosition());

        click("iv_complex_window_exit");
        assertNull("exit takes the window off", view("bjy_base_setting_type_camera"));
    }

    @Test
    public void theTeacherSwitchesTheRoomControlAndTheServerRecordsIt() throws Exception {
        enterAndStartClass("te5001");
        // Sam joins so that the chat-ban broadcast can be seen from another participant.
        RoomRig.Participant student = rig.participant(ROOM, "Sam", "s1", 0);
        ((LiveRoomBaseActivity) rig.top()).getRouterViewModel().getAction2Setting().setValue(Unit.INSTANCE);
        rig.settle();
        click("bjy_base_setting_type_room_control");
        assertFalse("a multi-user class has no everyone's-audio switch", shown("bjy_base_setting_forbid_all_audio_switch"));

        // Each change is awaited on the server or at a receiving participant, since the page sends
        // it asynchronously.
        tap("bjy_base_setting_forbid_raise_hands_switch", 0);
        rig.await(() -> rig.server.roomControl.flag(ROOM, "forbid_raise_hand"));
        tap("bjy_base_setting_forbid_all_switch", 0);
        rig.await(() -> student.latest("forbid_all_chat_change") != null);
        assertTrue("the chat ban reaches the room", student.latest("forbid_all_chat_change").get("forbid").getAsBoolean());
        click("bjy_base_setting_all_horizontal_mirror_open");
        // The count 3 matches the users in the room: the app's teacher, the assistant who started
        // the class, and Sam.
        rig.await(() -> rig.server.media.horizontalMirror(ROOM).size() == 3);
        // Settles again after the server records the mirror, so the page's selected state reflects
        // the reply.
        rig.settle();
        assertTrue("the page shows everyone mirrored", view("bjy_base_setting_all_horizontal_mirror_open").isSelected());
        assertTrue(view("bjy_base_setting_all_horizontal_mirror_close").isEnabled());
        assertEquals(0, ((SettingSwitch) view("bjy_base_setting_forbid_raise_hands_switch")).getCheckedPosition());
    }

    @Test
    public void aStudentsPageFollowsTheTeachersRoomControl() throws Exception {
        // Ann joins room 50002 as a speaking student; the returned teacher drives room control
        // from outside the app.
        RoomRig.Participant teacher = speakingStudent("se5002", 50002);
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.top();
        // speakingStudent leaves the window on the mic page, so back returns to the settings list.
        click("iv_complex_window_back");
        click("bjy_base_setting_type_room_control");
        assertFalse("a student changes no room control", shown("bjy_base_setting_forbid_raise_hands_switch"));

        JsonObject change = new JsonObject();
        change.addProperty("forbid_all_audio", true);
        change.addProperty("forbid_raise_hand", true);
        // A forbid_all_audio change from the teacher also turns off the student's microphone: the
        // recorder detaches audio and the server drops Ann from the active users.
        teacher.send("room_control_change_req", change);
        rig.await(() -> !host.getRouterViewModel().getLiveRoom().getRecorder().isAudioAttached());
        rig.await(() -> media(50002, "Ann") == null);
        rig.settle();
        // The raise-hands switch is hidden for a student but still follows the room control;
        // position 0 shows the forbid as on.
        assertEquals("the page follows", 0, ((SettingSwitch) view("bjy_base_setting_forbid_raise_hands_switch")).getCheckedPosition());
    }

    @Test
    public void aStudentsSwitchesWaitForTheClassAndTheirSpeaking() throws Exception {
        // No class is started here, so the mic switch stays disabled.
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.enterByCode("se5001", "Enterprise");
        host.getRouterViewModel().getAction2Setting().setValue(Unit.INSTANCE);
        rig.settle();
        click("bjy_base_setting_type_mic");
        assertFalse("no class, no microphone", view("bjy_base_setting_mic_open_switch").isEnabled());
        // A tap on the disabled switch publishes nothing, so media("Ann") stays null.
        tap("bjy_base_setting_mic_open_switch", 0);
        assertNull(media("Ann"));
    }

    /** The student Ann enters, a teacher starts the class, Ann turns her microphone on in the settings. */
    private RoomRig.Participant speakingStudent(String code, long room) throws Exception {
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.enterByCode(code, "Enterprise");
        // Teacher Lee starts the class from outside the app, which enables the student's mic
        // switch.
        RoomRig.Participant teacher = rig.participant(room, "Teacher Lee", "t1", 1);
        teacher.send("class_start_req", new JsonObject());
        rig.await(() -> host.getRouterViewModel().getLiveRoom().isClassStarted());
        host.getRouterViewModel().getAction2Setting().setValue(Unit.INSTANCE);
        rig.settle();
        click("bjy_base_setting_type_mic");
        tap("bjy_base_setting_mic_open_switch", 0);
        // Returns only once the server lists Ann as publishing, so callers can read her media
        // entry straight away.
        rig.await(() -> media(room, "Ann") != null);
        return teacher;
    }

    /**
     * Throws if the view is absent, so it only suits ids that the current page inflates, whether
     * hidden or not.
     */
    private boolean shown(String idName) {
        return view(idName).getVisibility() == View.VISIBLE;
    }

    private void openSettings(String code) throws Exception {
        ((LiveRoomBaseActivity) rig.enterByCode(code, "Enterprise")).getRouterViewModel().getAction2Setting().setValue(Unit.INSTANCE);
        rig.settle();
    }

    @Test
    public void theSettingsListOffersThePagesOfTheRoomTypeAndRole() throws Exception {
        openSettings("se5003");
        assertTrue(shown("bjy_base_setting_type_camera"));
        assertFalse("no microphone page in a new small group class", shown("bjy_base_setting_type_mic"));
        assertFalse("a student there controls nothing", shown("bjy_base_setting_type_room_control"));
        assertTrue("WebRTC type 3 offers beauty", shown("bjy_base_setting_type_beauty"));
        assertFalse("no handwriting board, no other page", shown("bjy_base_setting_type_other"));
        click("bjy_base_setting_type_camera");
        assertFalse("only a teacher mirrors their camera", shown("bjy_base_setting_camera_mirror_switch"));
        // Finishing and settling lets the teacher's entry start from a new top activity.
        rig.top().finish();
        rig.settle();

        openSettings("te5003");
        assertFalse(shown("bjy_base_setting_type_mic"));
        assertTrue(shown("bjy_base_setting_type_room_control"));
        click("bjy_base_setting_type_camera");
        assertTrue(shown("bjy_base_setting_camera_mirror_switch"));
    }

    @Test
    public void aTeacherClosesAStudentsSpeakingAndTheirMicrophoneGoesOff() throws Exception {
        RoomRig.Participant teacher = speakingStudent("se5004", 50004);
        LiveRoomBaseActivity host = (LiveRoomBaseActivity) rig.top();
        // close_speak_req addresses a user by id, so Ann's server-side id is taken from her media
        // entry.
        String studentId = media(50004, "Ann").getAsJsonObject("user").get("id").getAsString();

        JsonObject close = new JsonObject();
        close.addProperty("user_id", studentId);
        teacher.send("close_speak_req", close);
        // Closing her speaking detaches the app's audio and removes Ann from the server's active
        // media users.
        rig.await(() -> !host.getRouterViewModel().getLiveRoom().getRecorder().isAudioAttached());
        assertNull("the server records the speaking closed", media(50004, "Ann"));
        rig.settle();
        // Position 1 is off.
        assertEquals("the switch follows", 1, ((SettingSwitch) view("bjy_base_setting_mic_open_switch")).getCheckedPosition());
    }

    @Test
    public void onlyATeacherOrAssistantChangesTheRoomControlFlags() throws Exception {
        // Only server participants take part here: the student's request is refused with
        // CODE_NOT_ALLOWED and leaves the flag false, then the teacher's identical request sets
        // the flag and is broadcast to the room.
        RoomRig.Participant student = rig.participant(ROOM, "Sam", "s1", 0);
        RoomRig.Participant teacher = rig.participant(ROOM, "Teacher Lee", "t1", 1);
        JsonObject forbid = new JsonObject();
        forbid.addProperty("forbid_raise_hand", true);

        student.send("room_control_change_req", forbid.deepCopy());
        JsonObject refused = student.awaitFrame("room_control");
        assertEquals(liveserver.RoomControl.CODE_NOT_ALLOWED, refused.get("code").getAsInt());
        assertFalse(rig.server.roomControl.flag(ROOM, "forbid_raise_hand"));

        teacher.send("room_control_change_req", forbid.deepCopy());
        rig.await(() -> rig.server.roomControl.flag(ROOM, "forbid_raise_hand"));
        rig.await(() -> student.latest("room_control").get("forbid_raise_hand").getAsBoolean());
        // The awaited frame is the broadcast that follows the refusal; its code 0 marks success,
        // unlike the refusal's CODE_NOT_ALLOWED.
        assertEquals("the room is told", 0, student.latest("room_control").get("code").getAsInt());
    }

    @Test
    public void aTeacherPresentsUntilTheyLeaveAndMirrorsEveryone() throws Exception {
        RoomRig.Participant student = rig.participant(ROOM, "Sam", "s1", 0);
        // With only a student in the room, the presenter is the empty string; when the teacher
        // joins, they become presenter and the student receives presenter_change.
        assertEquals("", rig.server.media.presenter(ROOM));
        RoomRig.Participant teacher = rig.participant(ROOM, "Teacher Lee", "t1", 1);
        String teacherId = teacher.user.get("id").getAsString();
        assertEquals(teacherId, student.awaitFrame("presenter_change").get("presenter_id").getAsString());

        JsonObject mirror = new JsonObject();
        mirror.addProperty("to_all", true);
        mirror.addProperty("horizon_mirror_mode", 1);
        // The student's mirror request is refused and records nothing; the teacher's same request
        // mirrors both users in the room, giving a size of 2.
        student.send("mirror_mode_req", mirror.deepCopy());
        assertEquals(liveserver.Media.CODE_NOT_ALLOWED, student.awaitFrame("mirror_mode").get("code").getAsInt());
        assertTrue(rig.server.media.horizontalMirror(ROOM).isEmpty());
        teacher.send("mirror_mode_req", mirror);
        rig.await(() -> rig.server.media.horizontalMirror(ROOM).size() == 2);

        // Clearing the student's frames makes awaitFrame below return the presenter_change sent
        // after the teacher leaves, not the one sent when they joined.
        student.frames.clear();
        // Closing the teacher's socket with the normal-closure code makes them leave: the
        // presenter is cleared and the mirror set shrinks from 2 to 1.
        teacher.socket.close(1000, null);
        rig.await(() -> rig.server.media.presenter(ROOM).isEmpty());
        assertEquals("", student.awaitFrame("presenter_change").get("presenter_id").getAsString());
        assertEquals(1, rig.server.media.horizontalMirror(ROOM).size());
    }
}
