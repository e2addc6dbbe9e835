/*
 * Checks three chat rules by calling them directly, with no room and no server. JSON users from
 * user() go through Chat's visibility and send checks. LPMessageModel objects from message() go
 * through the revoke checks. A MsgEditText on the Robolectric application context covers mention
 * spans. Each test builds its own inputs, so the tests share no state.
 */
package com.baijiayun.liveuibase.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.viewmodels.impl.LPChatViewModel;
import com.baijiayun.liveuibase.widgets.chat.MsgEditText;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import liveserver.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the chat rests on: who may send and who receives (private routing), which messages a
 * revoke takes away (chat filtering), and which users a typed message mentions (@ parsing).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    /**
     * Builds a user with the given id, a number made of "n" plus the id, and a numeric type; for
     * example, user("1", 0) gives {"id": "1", "number": "n1", "type": 0}. The id is pasted into
     * the JSON unescaped, so it must not contain a quote. The banned-chat test labels type 0
     * student, 1 teacher and 2 assistant.
     */
    private static JsonObject user(String id, int type) {
        return JsonParser.parseString("{\"id\": \"" + id + "\", \"number\": \"n" + id + "\", \"type\": " + type + "}").getAsJsonObject();
    }

    @Test
    public void aPrivateMessageGoesOnlyToItsSenderAndReceiver() {
        // toRoom has a sender and no "to" field. whisper is a deep copy, so adding "to" to it
        // leaves toRoom without one.
        JsonObject toRoom = new JsonObject();
        toRoom.add("from", user("1", 0));
        JsonObject whisper = toRoom.deepCopy();
        whisper.addProperty("to", "2");

        // A message without "to" is expected to be visible to any user, here the unrelated "3".
        // The whisper is expected to be visible only to its sender "1" and its receiver "2".
        assertTrue(Chat.isVisibleTo(toRoom, "3"));
        assertTrue(Chat.isVisibleTo(whisper, "1"));
        assertTrue(Chat.isVisibleTo(whisper, "2"));
        assertFalse(Chat.isVisibleTo(whisper, "3"));
    }

    @Test
    public void aBannedChatTakesOnlyTeachersAndWhispersToThem() {
        JsonObject student = user("1", 0);
        JsonObject otherStudent = user("2", 0);
        JsonObject teacher = user("3", 1);
        JsonObject assistant = user("4", 2);

        // The second argument is the receiver, where null means the whole room, and the third is
        // the ban flag. With the ban off a student may address the room. With it on, the student
        // may only whisper to a teacher or an assistant, while a teacher may still address the
        // room.
        assertTrue(Chat.maySend(student, null, false));
        assertFalse(Chat.maySend(student, null, true));
        assertFalse(Chat.maySend(student, otherStudent, true));
        assertTrue(Chat.maySend(student, teacher, true));
        assertTrue(Chat.maySend(student, assistant, true));
        assertTrue(Chat.maySend(teacher, null, true));
    }

    /**
     * Uses the same string for the message id and the sender id and takes the sender number
     * separately, so each revoke check can match one field without the other.
     */
    private static LPMessageModel message(String id, String number) {
        LPMessageModel message = new LPMessageModel();
        message.id = id;
        message.from = new LPUserModel(id);
        message.from.number = number;
        return message;
    }

    @Test
    public void aRevokeTakesTheMessagesItNamesOrTheirSendersNumbers() {
        LPMessageRevoke byId = new LPMessageRevoke();
        byId.messageId = "m1";
        LPMessageRevoke byUsers = new LPMessageRevoke();
        byUsers.userNumbers = new ArrayList<>(Arrays.asList("u9"));

        // byId sets only a message id and byUsers only a list of sender numbers, and each is
        // expected to match on its own field alone: m1 matches and m2 does not, sender u9 matches
        // and u1 does not.
        assertTrue(LPChatViewModel.isRevoked(byId, message("m1", "u1")));
        assertFalse(LPChatViewModel.isRevoked(byId, message("m2", "u1")));
        assertTrue(LPChatViewModel.isRevoked(byUsers, message("m3", "u9")));
        assertFalse(LPChatViewModel.isRevoked(byUsers, message("m3", "u1")));
        // A revoke with neither field set is expected to be rejected by the subscribe-time revoke
        // filter. ChatViewModelSubscribeFilter5 takes a list of message ids and then a list of
        // sender numbers, and a message found in either list passes.
        assertFalse(ChatViewModelSubscribeRevokeFilter.INSTANCE.invoke(new LPMessageRevoke()));
        assertTrue(new ChatViewModelSubscribeFilter5(new ArrayList<>(Arrays.asList("m1")), new ArrayList<>()).invoke(message("m1", "u1")));
        assertTrue(new ChatViewModelSubscribeFilter5(new ArrayList<>(), new ArrayList<>(Arrays.asList("u1"))).invoke(message("m7", "u1")));
    }

    @Test
    public void aMentionCountsWhileItsTextIsWholeAndGoesAtOnceWhenCut() {
        MsgEditText editText = new MsgEditText(RuntimeEnvironment.getApplication());
        editText.setText("hi ");
        // The cursor sits after "hi ", so addAtSpan inserts "@" plus "Lee\t" there, carrying user
        // number t1. Text appended later follows the tab.
        editText.setSelection(3);
        editText.addAtSpan("@", "Lee\t", new LPMessageAtUserModel("Lee", "t1"));
        editText.append("see you");

        Set<LPMessageAtUserModel> mentioned = editText.getAtUserList();
        assertEquals(1, mentioned.size());
        assertEquals("t1", mentioned.iterator().next().number);
        assertEquals("hi @Lee\tsee you", editText.getText().toString());

        // setText puts "@Lee\t" back as plain text with no span. Only "@Kim\t" is a mention, so
        // deleting its final tab is expected to remove the whole mention at once and leave an
        // empty mention list.
        editText.setText("hi @Lee\t");
        editText.setSelection(editText.length());
        editText.addAtSpan("@", "Kim\t", new LPMessageAtUserModel("Kim", "s2"));
        editText.getText().delete(editText.length() - 1, editText.length());
        assertEquals("hi @Lee\t", editText.getText().toString());
        assertTrue(editText.getAtUserList().isEmpty());
    }
}
