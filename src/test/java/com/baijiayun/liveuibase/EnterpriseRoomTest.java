package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.baijiayun.liveuiee.R;
import com.baijiayun.liveuiee.ToolsViewModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The enterprise room as the app joins it: the teacher starts the class and lets a student with a
 * raised hand speak; a student raises a hand and speaks (their item joins the speaker strip); a
 * speaker shows in the strip; full screen and back; and the rules: the toolbar's buttons by role
 * and class state, the raised hand's countdown, a student's answers to the teacher's invitation to
 * speak; the teacher draws on the courseware and the room gets the line; a student may not draw;
 * a card of the branch hall enters that hall, the card of the hall the user is in does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseRoomTest {

    private static final long ROOM = 60001;
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/ee-rooms.json");
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        rig.stop();
    }

    private static <T extends View> T view(Activity room, int id) {
        return room.findViewById(id);
    }

    private void agree(RoomRig.Participant teacher, String userId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", userId);
        answer.addProperty("agree", true);
        teacher.send("speak_apply_answer_req", answer);
    }

    /** The teacher starts the class; a student raises a hand; the teacher's list shows it and the teacher lets them speak. */
    @Test
    public void theTeacherStartsTheClassAndAnswersARaisedHand() throws Exception {
        Activity room = rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        View start = view(room, R.id.bt_start_class);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        rig.await(() -> start.getVisibility() == View.GONE);
        assertTrue(liveserver.RoomClass.isStarted(rig.server, ROOM));

        RoomRig.Participant bob = rig.participant(ROOM, "Bob", "s1", 0);
        bob.send("speak_apply_req", new JsonObject());
        TextView count = view(room, R.id.tv_hands_up_count);
        rig.await(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        view(room, R.id.iv_hands_up_img).performClick();
        rig.settle();
        DialogFragment list = (DialogFragment) ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag("LiveEEHandsUpListFragment");
        View row = ((android.view.ViewGroup) list.requireView().findViewById(R.id.hands_up_list_container)).getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.item_hands_up_name_tv)).getText().toString());
        assertEquals(View.GONE, count.getVisibility());

        row.findViewById(R.id.item_hands_up_agree_tv).performClick();
        JsonObject answer = bob.awaitFrame("speak_apply_res");
        assertTrue(answer.get("agree").getAsBoolean());
        rig.await(() -> rig.server.handsUp.users(ROOM).isEmpty());
    }

    /** A student raises a hand after the class started; the teacher agrees: the microphone opens, the camera and microphone buttons show. */
    @Test
    public void aStudentRaisesAHandAndSpeaks() throws Exception {
        Activity room = rig.enterByCode("ee6001", "Enterprise");
        RoomRig.Participant lee = rig.participant(ROOM, "Lee", "t1", 1);
        lee.send("class_start_req", new JsonObject());
        rig.settle();
        CheckedTextView apply = view(room, R.id.tv_speak_apply);
        apply.performClick();
        rig.await(() -> !rig.server.handsUp.users(ROOM).isEmpty());
        assertEquals(View.VISIBLE, view(room, R.id.tv_count_down).getVisibility());

        agree(lee, rig.server.handsUp.users(ROOM).get(0));
        rig.await(apply::isChecked);
        rig.await(() -> !rig.server.media.activeUsers(ROOM).isEmpty());
        assertTrue(rig.server.media.activeUsers(ROOM).get(0).getAsJsonObject().get("audio_on").getAsBoolean());
        assertEquals(View.VISIBLE, view(room, R.id.tv_audio).getVisibility());
        assertEquals(View.INVISIBLE, view(room, R.id.tv_count_down).getVisibility());
        android.view.ViewGroup strip = view(room, R.id.fragment_speakers_container);
        rig.await(() -> strip.getChildCount() == 1);
        assertEquals("Ann", ((TextView) strip.getChildAt(0).findViewById(R.id.item_local_speaker_name)).getText().toString());
    }

    /** A student who speaks shows in the teacher's speaker strip, and leaves it when they stop. */
    @Test
    public void aSpeakerShowsInTheStrip() throws Exception {
        Activity room = rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        RoomRig.Participant bob = rig.participant(ROOM, "Bob", "s1", 0);
        JsonObject media = new JsonObject();
        media.addProperty("audio_on", true);
        media.addProperty("video_on", true);
        bob.send("media_publish", media);
        android.view.ViewGroup strip = view(room, R.id.fragment_speakers_container);
        rig.await(() -> strip.getChildCount() == 1);
        TextView name = strip.getChildAt(0).findViewById(R.id.item_local_speaker_name);
        assertEquals("Bob", name.getText().toString());
        assertEquals("a sole item that does not fill the room names its user", View.VISIBLE, name.getVisibility());
        JsonObject off = new JsonObject();
        off.addProperty("audio_on", false);
        off.addProperty("video_on", false);
        bob.send("media_publish", off);
        rig.await(() -> strip.getChildCount() == 0);
    }

    /** Full screen moves the courseware pane over the room in landscape; again brings it back in portrait. */
    @Test
    public void fullScreenAndBack() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001", "Enterprise");
        rig.settle();
        view(room, R.id.full_screen_iv).performClick();
        rig.settle();
        assertSame(room.getBinding().fullscreenContainer, room.getPptContainer().getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        view(room, R.id.full_screen_iv).performClick();
        rig.settle();
        assertSame(room.getBinding().interactionFragmentContainer, room.getPptContainer().getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
    }

    /** Before class a teacher has start class, microphone and camera and no raise hand; a student only raise hand, which waits for the class. */
    @Test
    public void theButtonsFollowTheRoleAndTheClass() throws Exception {
        Activity teacher = rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        assertEquals(View.VISIBLE, view(teacher, R.id.bt_start_class).getVisibility());
        assertEquals(View.VISIBLE, view(teacher, R.id.tv_audio).getVisibility());
        assertEquals(View.VISIBLE, view(teacher, R.id.tv_video).getVisibility());
        assertEquals(View.GONE, view(teacher, R.id.rl_speak_wrapper).getVisibility());
        teacher.finish();
        rig.settle();

        Activity student = rig.enterByCode("ee6001", "Enterprise");
        rig.settle();
        assertEquals(View.GONE, view(student, R.id.bt_start_class).getVisibility());
        assertEquals(View.GONE, view(student, R.id.tv_audio).getVisibility());
        assertEquals(View.VISIBLE, view(student, R.id.tv_speak_apply).getVisibility());
        view(student, R.id.tv_speak_apply).performClick();
        rig.settle();
        assertEquals(student.getString(R.string.live_hand_up_error), ShadowToast.getTextOfLatestToast());
        assertTrue(rig.server.handsUp.users(ROOM).isEmpty());
    }

    /** Nobody answers a raised hand: the countdown runs down and the hand goes down by itself. */
    @Test
    public void aRaisedHandGoesDownWhenNobodyAnswers() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity room = rig.enterByCode("ee6001", "Enterprise");
        rig.participant(ROOM, "Lee", "t1", 1).send("class_start_req", new JsonObject());
        rig.settle();
        view(room, R.id.tv_speak_apply).performClick();
        rig.await(() -> !rig.server.handsUp.users(ROOM).isEmpty());
        clock.advanceTimeBy(ToolsViewModel.SPEAK_APPLY_TIME - 1, TimeUnit.SECONDS);
        rig.settle();
        assertFalse(rig.server.handsUp.users(ROOM).isEmpty());
        assertEquals(View.VISIBLE, view(room, R.id.tv_count_down).getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        rig.await(() -> rig.server.handsUp.users(ROOM).isEmpty());
        rig.settle();
        assertEquals(View.INVISIBLE, view(room, R.id.tv_count_down).getVisibility());
        assertFalse(((CheckedTextView) view(room, R.id.tv_speak_apply)).isChecked());
    }

    /** The teacher invites a student to speak: the student declines, then agrees and speaks; the teacher learns each answer. */
    @Test
    public void aStudentAnswersTheTeachersInvitationToSpeak() throws Exception {
        Activity room = rig.enterByCode("ee6001", "Enterprise");
        RoomRig.Participant lee = rig.participant(ROOM, "Lee", "t1", 1);
        lee.send("class_start_req", new JsonObject());
        rig.settle();
        String ann = ((LiveEERoomActivity) room).getRouterViewModel().getLiveRoom().getCurrentUser().getUserId();
        JsonObject invite = new JsonObject();
        invite.addProperty("to", ann);
        invite.addProperty("invite", 1);
        lee.send("speak_invite_req", invite.deepCopy());
        rig.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(0, lee.awaitFrame("speak_invite_res").get("invite").getAsInt());
        rig.await(() -> rig.server.speakInvite.invited(ROOM).isEmpty());

        lee.frames.clear();
        lee.send("speak_invite_req", invite);
        rig.await(() -> ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, lee.awaitFrame("speak_invite_res").get("invite").getAsInt());
        rig.await(() -> !rig.server.media.activeUsers(ROOM).isEmpty());
    }

    private static void drawLine(com.baijiayun.livecore.ppt.PPTView ppt) {
        long now = android.os.SystemClock.uptimeMillis();
        ppt.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 40, 30, 0));
        ppt.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, 200, 150, 0));
        ppt.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, 360, 270, 0));
    }

    /** The teacher draws a line on the courseware with the pen: the room gets it, and so does a user who comes later. */
    @Test
    public void theTeacherDrawsOnTheCourseware() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        RoomRig.Participant bob = rig.participant(ROOM, "Bob", "s1", 0);
        com.baijiayun.livecore.ppt.PPTView ppt = room.getRouterViewModel().ppt;
        ppt.layout(0, 0, 400, 300);
        ppt.setPPTEditMode(com.baijiayun.livebase.context.LPConstants.PPTEditMode.ShapeMode);
        drawLine(ppt);
        JsonObject line = bob.awaitFrame("ppt_shape_add");
        assertEquals(6, line.getAsJsonObject("shape").getAsJsonArray("points").size());
        assertEquals(0.1, line.getAsJsonObject("shape").getAsJsonArray("points").get(0).getAsDouble(), 0.001);
        assertEquals(1, rig.server.pptShapes.shapeCount(ROOM, 0));
        rig.await(() -> room.getRouterViewModel().getLiveRoom().getWhiteboardVM().getShapes(0).size() == 1);

        RoomRig.Participant amy = rig.participant(ROOM, "Amy", "s2", 0);
        amy.send("ppt_state_req", new JsonObject());
        assertEquals(1, amy.awaitFrame("ppt_state").getAsJsonArray("shapes").size());
    }

    /** A student's pen draws nothing: the server refuses the line. */
    @Test
    public void aStudentMayNotDraw() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001", "Enterprise");
        rig.settle();
        com.baijiayun.livecore.ppt.PPTView ppt = room.getRouterViewModel().ppt;
        ppt.layout(0, 0, 400, 300);
        ppt.setPPTEditMode(com.baijiayun.livebase.context.LPConstants.PPTEditMode.ShapeMode);
        drawLine(ppt);
        rig.settle();
        assertEquals(0, rig.server.pptShapes.shapeCount(ROOM, 0));
        assertTrue(room.getRouterViewModel().getLiveRoom().getWhiteboardVM().getShapes(0).isEmpty());
    }

    private static View card(Activity room, String title) {
        android.view.ViewGroup cards = view(room, R.id.item_container);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (((TextView) cards.getChildAt(i).findViewById(R.id.title_tv)).getText().toString().equals(title)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** The branch hall lists the halls; another hall's card enters it in the same host, the own hall's card does nothing. */
    @Test
    public void aBranchHallCardEntersThatHall() throws Exception {
        Activity room = rig.enterByCode("ee6001", "Enterprise");
        rig.await(() -> room.findViewById(R.id.item_container) != null
                && ((android.view.ViewGroup) room.findViewById(R.id.item_container)).getChildCount() == 2);
        String me = ((LiveEERoomActivity) room).getRouterViewModel().getLiveRoom().getCurrentUser().getUserId();
        card(room, "Main hall").performClick();
        rig.settle();
        assertTrue(rig.server.users(ROOM).contains(me));

        card(room, "Hall 2").performClick();
        rig.await(() -> rig.server.users(60002).size() == 1 && !rig.server.users(ROOM).contains(me));
        rig.await(() -> ((TextView) room.findViewById(R.id.room_title_tv)).getText().toString().equals("Enterprise hall 60002"));
        assertSame(room, rig.top());
        rig.await(() -> ((android.view.ViewGroup) room.findViewById(R.id.item_container)).getChildCount() == 2);
        // The speaker strip follows the hall entered now.
        RoomRig.Participant cy = rig.participant(60002, "Cy", "s3", 0);
        JsonObject media = new JsonObject();
        media.addProperty("audio_on", true);
        media.addProperty("video_on", false);
        cy.send("media_publish", media);
        android.view.ViewGroup strip = view(room, R.id.fragment_speakers_container);
        rig.await(() -> strip.getChildCount() == 1);
        assertEquals("Cy", ((TextView) strip.getChildAt(0).findViewById(R.id.item_local_speaker_name)).getText().toString());
    }
}
