/*
 * Drives chat in the enterprise room end to end under Robolectric. Before each test, LiveServer
 * starts from live-rooms.json and MainActivity launches. Flutter method calls on the
 * bjy_liveui_flutter channel then initialise the SDK with the server's domain and join by code
 * "ee2001" as Ann. Helpers click views, read rows through the chat list's adapter, and compare
 * them with what Chat.messages reports for the room. await() calls opened.follow() on each round,
 * so activities started along the way keep running. The server is stopped after each test.
 */
package com.baijiayun.liveuibase.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.google.gson.JsonObject;
import com.zenvitec.MainActivity;
import com.zenvitec.OpenedActivities;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import liveserver.Chat;
import liveserver.LiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Chat in the enterprise room as the app joins it: entered through the plugin by join code, the
 * room's discussion panel shows the chat, its input bar opens the message input; against the
 * stand-in live server, whose chat state the tests check.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Room id under which the server's chat state is read; the tests expect join code ee2001 to
     * enter this room.
     */
    private static final long ROOM = 20001;
    private LiveServer server;
    private OpenedActivities opened;

    @Before
    public void enterTheRoom() throws Exception {
        // The resource URL is turned into a filesystem path, because LiveServer.start takes a path
        // string.
        server = LiveServer.start(new File(getClass().getResource("/live-rooms.json").toURI()).getPath());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened = new OpenedActivities(main);
        DartExecutor dart = main.get().getFlutterEngine().getDartExecutor();
        // A no-op receiver swallows messages sent from the platform side toward Dart, since no
        // Dart code runs here.
        dart.dartReceiver = (channel, message, reply) -> { };
        // initSDK goes first, so the join call that follows is made against the server's domain.
        call(dart, "initSDK", map("domain", server.getDomain()));
        call(dart, "startLiveByCodeWithLayoutTemplateAndCodeAndUserName",
                map("code", "ee2001", "userName", "Ann", "template", "Enterprise", "config", new HashMap<>()));
        // The room activity must be on top before list() is called, since list() searches the top
        // activity; the && order guarantees this. The wait also needs the chat list to exist and
        // the router's navigate-to-main value to be true.
        await(() -> opened.top() instanceof LiveEERoomActivity && list() != null
                && Boolean.TRUE.equals(((LiveEERoomActivity) opened.top()).getRouterListener().getActionNavigateToMain().getValue()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void call(DartExecutor dart, String method, Map<String, Object> args) {
        // Encodes the call with StandardMethodCodec and hands it to the executor as if Dart had
        // sent it. The reply is ignored, so plugin errors surface only through the later awaits.
        dart.handleMessageFromDart("bjy_liveui_flutter", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), reply -> { });
    }

    /**
     * Pairs arguments in order as key then value; map("code", "ee2001", "userName", "Ann") gives
     * two entries. An odd count throws ArrayIndexOutOfBoundsException, and a non-String key throws
     * ClassCastException.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Runs the main looper until the condition holds, or fails after about ten seconds. */
    private void await(BooleanSupplier condition) throws Exception {
        // 1000 rounds with a 10 ms sleep make the roughly ten seconds. follow() runs before each
        // check, so work posted since the last round has a chance to complete.
        for (int round = 0; round < 1000; round++) {
            opened.follow();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private Activity room() {
        return opened.top();
    }

    private RecyclerView list() {
        // Returns null while the top activity has no chat list, which is what the setup wait
        // relies on.
        return room().findViewById(R.id.chat_recycler_view);
    }

    /** The chat rows as the list's adapter makes them: "name: text" a line. */
    @SuppressWarnings("unchecked")
    private String shownText() {
        // Binds each position into a fresh holder instead of reading laid-out children, so rows
        // off screen are counted too. executePendingBindings makes data binding fill the views at
        // once. The casts assume every row is a text row; an image row would throw
        // ClassCastException.
        RecyclerView list = list();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            ((ChatMessageAdapter.TextViewHolder) holder).getDataBinding().executePendingBindings();
            TextView name = holder.itemView.findViewById(R.id.chat_user_name);
            text.append(name.getText()).append(": ")
                    .append(((ChatMessageAdapter.TextViewHolder) holder).getChatMessageView().getTextView().getText()).append('\n');
        }
        return text.toString();
    }

    private Fragment fragment(String tag) {
        // Fragments are found by tag on the room's support manager; null means the fragment is not
        // added.
        return ((FragmentActivity) room()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the message input from the chat's input bar. */
    private View openInput() throws Exception {
        // Fragment transactions apply on later looper turns, so the helper waits until the input
        // fragment exists and has a view.
        room().findViewById(R.id.chat_send_message_tv).performClick();
        await(() -> fragment("MessageSendFragment") != null && fragment("MessageSendFragment").getView() != null);
        return fragment("MessageSendFragment").getView();
    }

    private void send(String text) throws Exception {
        View input = openInput();
        ((TextView) input.findViewById(R.id.dialog_message_send_et)).setText(text);
        input.findViewById(R.id.dialog_message_send_btn).performClick();
        // A send is expected to close the input. If the fragment stays, await times out, which
        // also keeps two sends from overlapping.
        await(() -> fragment("MessageSendFragment") == null);
    }

    /** A finger's tap, which a disabled view takes without clicking. */
    private static void tap(View view) {
        // performClick would run the listener even on a disabled view. A down and an up at (1, 1),
        // 50 ms apart, go through normal touch handling, which respects the enabled state.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * No id is set; the server assigns one on join, and the tests read it back through
     * server.users.
     */
    private JsonObject teacher() {
        JsonObject teacher = new JsonObject();
        teacher.addProperty("name", "Teacher Lee");
        teacher.addProperty("number", "t1");
        teacher.addProperty("type", 1);
        return teacher;
    }

    private static JsonObject message(String content, String to) {
        // A message_send frame with the given content; "to" is added only for a private message,
        // and null leaves the message to the whole room.
        JsonObject frame = LiveServer.frame("message_send", "content", new com.google.gson.JsonPrimitive(content));
        if (to != null) {
            frame.addProperty("to", to);
        }
        return frame;
    }

    @Test
    public void twoMessagesSentShowInTheListAndOnTheServer() throws Exception {
        send("hello");
        send("second");

        await(() -> list().getAdapter().getItemCount() == 2);
        // The server keeps messages in send order, so index 0 holds "hello" and index 1 is the
        // second message, sent by Ann.
        List<JsonObject> kept = Chat.messages(server, ROOM);
        assertEquals(2, kept.size());
        assertEquals("hello", kept.get(0).get("content").getAsString());
        assertEquals("Ann", kept.get(1).getAsJsonObject("from").get("name").getAsString());
        String shown = shownText();
        assertTrue(shown, shown.contains("Ann: hello") && shown.contains("Ann: second"));
    }

    @Test
    public void anotherParticipantsMessageAndAPrivateOneArrive() throws Exception {
        server.join(ROOM, teacher());
        // The test expects users(ROOM) in join order: Ann, who joined in setup, at 0 and the
        // teacher at 1.
        String teacherId = server.users(ROOM).get(1);
        String annId = server.users(ROOM).get(0);
        server.act(ROOM, teacherId, message("welcome all", null));
        // The second frame carries Ann's id in "to", making it a whisper from the teacher to Ann.
        server.act(ROOM, teacherId, message("just for you", annId));

        try {
            await(() -> list().getAdapter().getItemCount() == 2);
        } catch (AssertionError e) {
            // On timeout, the rethrown error reports the adapter's count and the view model's
            // message list, to show what did arrive.
            throw new AssertionError(list().getAdapter().getItemCount() + " " + ((LiveEERoomActivity) room()).getRouterListener().getLiveRoom().getChatVM().getMessageList());
        }
        String shown = shownText();
        assertTrue(shown, shown.contains("Teacher Lee: welcome all"));
        // The private row's text is expected to be a whisper label line followed by the content on
        // the next line.
        assertTrue(shown, shown.contains("私聊  我\njust for you"));
    }

    @Test
    public void anEmptyMessageCannotBeSent() throws Exception {
        View input = openInput();
        View sendButton = input.findViewById(R.id.dialog_message_send_btn);

        // With empty input the send button starts disabled. A real tap on it must send nothing,
        // and the input must stay open.
        assertFalse(sendButton.isEnabled());
        tap(sendButton);
        opened.follow();
        assertTrue(Chat.messages(server, ROOM).isEmpty());
        assertNotNull(fragment("MessageSendFragment"));
    }

    @Test
    public void theEmojiButtonOpensTheEmojiPanelAndASecondTapClosesIt() throws Exception {
        View input = openInput();
        View panel = input.findViewById(R.id.dialog_message_send_emoji);
        input.findViewById(R.id.dialog_message_emoji).performClick();
        // the panel opens once the keyboard had 100 ms to go
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.VISIBLE, panel.getVisibility());

        // A second click is expected to hide the panel as GONE, not INVISIBLE.
        input.findViewById(R.id.dialog_message_emoji).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void atPicksAUserWhomTheMessageMentions() throws Exception {
        server.join(ROOM, teacher());
        // Waits until the online-user view model lists one private user, the teacher, so the @
        // picker has a row to choose.
        await(() -> ((com.baijiayun.liveuibase.base.LiveRoomBaseActivity) room()).getRouterListener().getLiveRoom()
                .getOnlineUserVM().getPrivateUser().size() == 1);
        View input = openInput();
        TextView editText = input.findViewById(R.id.dialog_message_send_et);
        // Typing "@" is expected to open ChooseAtUserDialog as a child fragment of the input
        // fragment.
        editText.append("@");
        await(() -> fragment("MessageSendFragment").getChildFragmentManager().findFragmentByTag("ChooseAtUserDialog") != null
                && fragment("MessageSendFragment").getChildFragmentManager().findFragmentByTag("ChooseAtUserDialog").getView() != null);
        RecyclerView users = fragment("MessageSendFragment").getChildFragmentManager().findFragmentByTag("ChooseAtUserDialog")
                .getView().findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is measured and laid out. A fixed 480 by 800
        // area lays out at least the first row, so getChildAt(0) is the teacher.
        users.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 480, 800);
        users.getChildAt(0).performClick();
        // Choosing a user inserts "@Teacher Lee\t"; the tab closes the mention, as in
        // ChatRulesTest.
        await(() -> editText.getText().toString().startsWith("@Teacher Lee\t"));
        editText.append("see you");
        // This test waits on the server's kept messages rather than on the input closing.
        input.findViewById(R.id.dialog_message_send_btn).performClick();

        await(() -> Chat.messages(server, ROOM).size() == 1);
        JsonObject kept = Chat.messages(server, ROOM).get(0);
        assertEquals("@Teacher Lee\tsee you", kept.get("content").getAsString());
        // at_user_list is expected to carry the mentioned teacher's number, t1.
        assertEquals("t1", kept.getAsJsonArray("at_user_list").get(0).getAsJsonObject().get("number").getAsString());
    }

    /** A small square PNG picture in the app's cache. */
    private String picture(String name, int side) throws Exception {
        // The PNG is side by side pixels at quality 100. Different sides give different bytes, so
        // the server's copy of each picture can be told apart.
        File file = new File(room().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(side, side, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void twoPicturesSentOneAfterTheOtherGoOutOnceEach() throws Exception {
        // Takes the room's ChatViewModel for this activity and router, so pictures are sent the
        // way the room sends them.
        ChatViewModel chat = ChatViewModel.Companion.of((FragmentActivity) room(), ((LiveEERoomActivity) room()).getRouterListener());
        String two = picture("two.png", 5);
        chat.sendImageMessage(picture("one.png", 4));
        chat.sendImageMessage(two);

        // the second picture goes out last: by then every copy of the first is on the server
        String twoContent = java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(new File(two).toPath()));
        // Waits until the second picture's Base64 appears in some kept message. An extra copy of
        // the first picture would make the count 3 instead of 2.
        await(() -> Chat.messages(server, ROOM).stream().anyMatch(message -> message.get("content").getAsString().contains(twoContent)));
        assertEquals(2, Chat.messages(server, ROOM).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTapOnAFailedPictureInARowThatShowedAPictureTriesItAgain() throws Exception {
        ChatViewModel chat = ChatViewModel.Companion.of((FragmentActivity) room(), ((LiveEERoomActivity) room()).getRouterListener());
        // A good picture goes first, so that row 0 shows a picture. The second path names a file
        // that is never written, so its upload is expected to fail.
        chat.sendImageMessage(picture("one.png", 4));
        await(() -> Chat.messages(server, ROOM).size() == 1 && list().getAdapter().getItemCount() == 1);
        chat.sendImageMessage(new File(room().getCacheDir(), "gone.png").getPath());
        await(() -> list().getAdapter().getItemCount() == 2
                && ((UploadingImageModel) chat.getMessage(1)).status == UploadingImageModel.STATUS_UPLOAD_FAILED);

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list().getAdapter();
        // One holder is bound first to the picture row and then to the failed row, so the failed
        // row reuses a holder that showed a picture. Adding it to the decor view lets touch events
        // reach it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        ((android.view.ViewGroup) room().getWindow().getDecorView()).addView(holder.itemView);
        opened.follow();
        tap(((ChatMessageAdapter.ImageViewHolder) holder).getIvImg());
        // the click, and not yet the answer of the new try
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        // The retry is expected to set the failed item back to uploading.
        assertEquals(UploadingImageModel.STATUS_UPLOADING, ((UploadingImageModel) chat.getMessage(1)).status);
    }
}
