/*
 * Drives the room's Q&A window. open builds a rig, enters by code and fires the Q&A action, then
 * waits for the window's first page: ToAnswer when the entered user is an admin, AllStatus
 * otherwise. page finds a tab's fragment view by its tab_status argument and by its place in the
 * window's view pager. shown turns that page's items into question | answer lines, and send types
 * into the resumed question-send fragment. Tests compare those strings, and the server's question
 * statuses, with what the participants send.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.toolbox.questionanswer.QADetailFragment;
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionSendFragment;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.google.gson.JsonObject;

import liveserver.Question;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Q&A in the room: the toolbar's Q&A action opens the window; a student asks, the teacher answers
 * and publishes, and the student's pages show what a student may see by status; a teacher's tabs
 * move a question from to-answer to to-publish to published.
 */
@RunWith(RobolectricTestRunner.class)
public class QaTest {

    /**
     * Set by open, since each test enters with its own room code; stop expects open to have run.
     */
    private RoomRig rig;
    private LiveRoomActivity room;

    @After
    public void stop() {
        rig.stop();
    }

    private void open(String code) throws Exception {
        rig = new RoomRig("/toolbox-rooms.json");
        room = (LiveRoomActivity) rig.enterByCode(code, "Enterprise");
        room.getRouterViewModel().getActionShowQAInteractiveFragment().setValue(kotlin.Unit.INSTANCE);
        rig.await(() -> page(room.getRouterViewModel().getLiveRoom().isAdmin()
                ? RouterViewModel.QATabStatus.ToAnswer : RouterViewModel.QATabStatus.AllStatus) != null);
    }

    /**
     * Returns null until the tab's page exists and sits in the view pager, which the waits in the
     * tests rely on.
     */
    private View page(RouterViewModel.QATabStatus tab) {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            // A page of the window on screen: in its view pager.
            if (fragment instanceof QADetailFragment && fragment.getView() != null
                    && fragment.getView().getParent() == room.findViewById(R.id.qa_viewpager)
                    && fragment.requireArguments().getSerializable("tab_status") == tab) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The questions a page shows, one line each: the question, then its answers. */
    private String shown(RouterViewModel.QATabStatus tab) {
        // Each child of the page's container gives one line: the question text, " | ", the answer
        // text and a newline, so an unanswered question ends in " | " and an empty page gives an
        // empty string.
        StringBuilder shown = new StringBuilder();
        android.view.ViewGroup list = page(tab).findViewById(R.id.qa_detail_container);
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.qa_item_question_tv)).getText())
                    .append(" | ").append(((TextView) list.getChildAt(i).findViewById(R.id.qa_item_answer_tv)).getText()).append('\n');
        }
        return shown.toString();
    }

    /** Types into the open question/answer input and sends it. */
    private void send(String text) throws Exception {
        // Waits until a resumed send fragment exists, then types into it and presses its send
        // button.
        rig.await(() -> input() != null);
        View input = input();
        ((EditText) input.findViewById(R.id.qa_send_input)).setText(text);
        input.findViewById(R.id.qa_send_btn).performClick();
    }

    private View input() {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment counts, so a send fragment that is paused or already closed
            // is skipped.
            if (fragment instanceof QuestionSendFragment && fragment.getView() != null && fragment.isResumed()) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Builds a question_pub_req body: the question id, the status bits to set and the answer text.
     */
    private static JsonObject pub(String id, int status, String content) {
        JsonObject pub = new JsonObject();
        pub.addProperty("id", id);
        pub.addProperty("status", status);
        pub.addProperty("content", content);
        return pub;
    }

    @Test
    public void aStudentAsksTheTeacherAnswersAndPublishesTheStudentSeesIt() throws Exception {
        open("tb4101");
        RoomRig.Participant teacher = rig.participant(40101, "Lee", "t1", 1);
        // The send button opens the question input that send fills in.
        room.findViewById(R.id.send_qa_btn).performClick();
        send("Why is the sky blue?");
        JsonObject asked = teacher.awaitFrame("question_send_res");
        assertEquals("Why is the sky blue?", asked.get("content").getAsString());
        // The student's own page shows the question with an empty answer, while the published page
        // stays empty until the teacher publishes.
        rig.await(() -> shown(RouterViewModel.QATabStatus.AllStatus).equals("Ann: Why is the sky blue? | \n"));
        assertEquals("", shown(RouterViewModel.QATabStatus.Published));

        // Status 5 with an answer publishes the question; the server keeps 5, and the published
        // page shows the teacher's answer line.
        teacher.send("question_pub_req", pub(asked.get("id").getAsString(), 5, "Scattering."));
        rig.await(() -> shown(RouterViewModel.QATabStatus.Published).equals("Ann: Why is the sky blue? | Lee: Scattering.\n"));
        assertEquals(5, Question.of(rig.server, 40101).get(0).getAsJsonObject().get("status").getAsInt());
        // The new answer's dot shows on the published tab while the student's own tab is open.
        assertEquals(View.VISIBLE, room.findViewById(R.id.qa_tab_tip).getVisibility());

        // Closed and opened again, the window pulls the published question from the server.
        room.findViewById(R.id.qa_exit_tv).performClick();
        assertEquals(null, room.findViewById(R.id.qa_viewpager));
        // Posting to the Q&A action again reopens the window, and the wait needs both the
        // published page and its pulled content.
        room.getRouterViewModel().getActionShowQAInteractiveFragment().setValue(kotlin.Unit.INSTANCE);
        rig.await(() -> page(RouterViewModel.QATabStatus.Published) != null
                && shown(RouterViewModel.QATabStatus.Published).equals("Ann: Why is the sky blue? | Lee: Scattering.\n"));
    }

    @Test
    public void aStudentSeesTheirOwnQuestionsAndOnlyThePublishedOnesOfOthers() throws Exception {
        RoomRig.Participant kim;
        RoomRig.Participant teacher;
        open("tb4101");
        kim = rig.participant(40101, "Kim", "s2", 0);
        teacher = rig.participant(40101, "Lee", "t1", 1);
        JsonObject question = new JsonObject();
        question.addProperty("content", "Kim's secret");
        // The same object is sent twice with its content changed in between, giving the server two
        // questions; the publish requests below name them 1 and 2.
        kim.send("question_send_req", question);
        question.addProperty("content", "Kim's public");
        kim.send("question_send_req", question);
        rig.await(() -> Question.of(rig.server, 40101).size() == 2);
        room.findViewById(R.id.send_qa_btn).performClick();
        send("Ann's own");
        rig.await(() -> shown(RouterViewModel.QATabStatus.AllStatus).equals("Ann: Ann's own | \n"));

        // Answered but not published: not for other students; publishing without an answer keeps it unanswered.
        teacher.send("question_pub_req", pub("1", 6, "Secret answer"));
        // After 1|4|8 is sent with an empty answer, the server keeps 1|8, as asserted below.
        teacher.send("question_pub_req", pub("2", 1 | 4 | 8, ""));
        rig.await(() -> shown(RouterViewModel.QATabStatus.Published).equals("Kim: Kim's public | \n"));
        // Settling after the wait lets any later update land before the checks repeat.
        rig.settle();
        assertEquals("Kim: Kim's public | \n", shown(RouterViewModel.QATabStatus.Published));
        assertEquals("Ann: Ann's own | \n", shown(RouterViewModel.QATabStatus.AllStatus));
        assertEquals(1 | 8, Question.of(rig.server, 40101).get(1).getAsJsonObject().get("status").getAsInt());

        // Taken back, it leaves the published page.
        teacher.send("question_pub_req", pub("2", 2 | 4 | 8, ""));
        rig.await(() -> shown(RouterViewModel.QATabStatus.Published).isEmpty());
    }

    @Test
    public void aTeachersQuestionMovesFromToAnswerToToPublishToPublished() throws Exception {
        // This code enters as an admin, so open waits for the to-answer tab.
        open("tb4101t");
        RoomRig.Participant kim = rig.participant(40101, "Kim", "s2", 0);
        JsonObject question = new JsonObject();
        question.addProperty("content", "How long?");
        kim.send("question_send_req", question);
        rig.await(() -> shown(RouterViewModel.QATabStatus.ToAnswer).equals("Kim: How long? | \n"));

        // The answer button on the to-answer item opens the input that send fills in.
        page(RouterViewModel.QATabStatus.ToAnswer).findViewById(R.id.qa_item_answer_btn).performClick();
        send("An hour.");
        rig.await(() -> shown(RouterViewModel.QATabStatus.ToPublish).equals("Kim: How long? | Ann: An hour.\n"));
        // Answering moves the question to the to-publish page and sets its server status to 4|2.
        assertEquals(4 | 2, Question.of(rig.server, 40101).get(0).getAsJsonObject().get("status").getAsInt());
        // Kim is told of the unpublished answer to her own question.
        assertEquals(4 | 2, kim.awaitFrame("question_pub").get("status").getAsInt());

        // Publishing changes the status to 1|4 on the server and in the student's latest
        // question_pub frame, and moves the line from the to-publish page to the published one.
        page(RouterViewModel.QATabStatus.ToPublish).findViewById(R.id.qa_item_publish_btn).performClick();
        rig.await(() -> Question.of(rig.server, 40101).get(0).getAsJsonObject().get("status").getAsInt() == (1 | 4));
        rig.await(() -> kim.latest("question_pub").get("status").getAsInt() == (1 | 4));
        rig.await(() -> shown(RouterViewModel.QATabStatus.Published).equals("Kim: How long? | Ann: An hour.\n"));
        assertTrue(shown(RouterViewModel.QATabStatus.ToPublish).isEmpty());
    }
}
