/*
 * Each test starts LiveServer from liveuibase-rooms.json, initialises LiveSDK and sets
 * customEnvironmentPrefix to the server's domain, then enters rooms by join code. The assertions
 * treat t4001 as the teacher, a4001 as the assistant and s4001 as the student. Price formatting
 * needs no room. The server is stopped after each test.
 */
package com.baijiayun.liveuibase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.baijiayun.bjyutils.text.HyperLinkHelper;
import com.baijiayun.livebase.context.LPConstants.LPResolutionType;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import liveserver.LiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of liveuibase's utils that the room screens rest on: prices, who may do what, which
 * definitions a camera may publish, and product link clicks reaching the live server. Rooms are
 * entered on the stand-in live server with the room file in test resources.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveUiBaseUtilsTest {

    /**
     * Room id for server-side actions and reports; the product-link test expects "40001" as the
     * click's room_id.
     */
    private static final long ROOM = 40001;

    private LiveServer server;

    @Before
    public void startServer() throws Exception {
        server = LiveServer.start(new File(getClass().getResource("/liveuibase-rooms.json").toURI()).getPath());
        LiveSDK.init(RuntimeEnvironment.getApplication());
        // Set in @Before, so it is in place before any enter() call in a test.
        LiveSDK.customEnvironmentPrefix = server.getDomain();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static LiveRoom enter(String code) {
        // blockingFirst blocks until the first room emission, and rethrows if the observable
        // errors.
        return LiveRoom.enterRoom(new LPJoinCodeEnterRoomModel(code, "Ann")).blockingFirst();
    }

    /**
     * Waits up to 500 rounds of 10 ms, about five seconds, then checks once more and fails the
     * assertion if the condition still does not hold. Unlike ChatTest's await, it does not drive
     * the main looper.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int round = 0; round < 500 && !condition.getAsBoolean(); round++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pricesInCentsPrintAsUnitsWithoutTrailingZeros() {
        // Cents become units with trailing zeros dropped: 1234 gives "12.34", 150 gives "1.5",
        // 100L (long overload) gives "1", 5 gives "0.05" and 0 gives "0".
        assertEquals("12.34", ExtensionKt.formatString(1234));
        assertEquals("1.5", ExtensionKt.formatString(150));
        assertEquals("1", ExtensionKt.formatString(100L));
        assertEquals("0.05", ExtensionKt.formatString(5));
        assertEquals("0", ExtensionKt.formatString(0));
    }

    @Test
    public void teachersStartClassesAndAssistantsOnlyOnceTheTeacherLetsThem() throws Exception {
        LiveRoom teacher = enter("t4001");
        LiveRoom assistant = enter("a4001");
        LiveRoom student = enter("s4001");

        assertTrue(BaseUtilsKt.isAdmin(teacher));
        assertTrue(BaseUtilsKt.isAdmin(assistant));
        assertFalse(BaseUtilsKt.isAdmin(student));
        assertTrue(BaseUtilsKt.enableRollCall(teacher));
        assertTrue(BaseUtilsKt.enableRollCall(assistant));
        assertFalse(BaseUtilsKt.enableRollCall(student));

        // The teacher may start class at once. The assistant may only after an admin_auth frame
        // with class_start_end true reaches the room, and the student never may.
        assertTrue(BaseUtilsKt.enableStartClass(teacher));
        assertFalse(BaseUtilsKt.enableStartClass(assistant));
        JsonObject adminAuth = LiveServer.frame("admin_auth", null, null);
        adminAuth.addProperty("class_start_end", true);
        server.send(ROOM, adminAuth, null);
        // Waits until the assistant has the admin auth, since it arrives asynchronously from the
        // server.
        await(() -> assistant.getAdminAuth() != null);
        assertTrue(BaseUtilsKt.enableStartClass(assistant));
        assertFalse(BaseUtilsKt.enableStartClass(student));
    }

    @Test
    public void definitionsStopAtTheRoomsMaximumAndLeaveOut720WhenTheRoomHasNoSupport() {
        LiveRoom student = enter("s4001");

        List<LPResolutionType> definitions = BaseUtilsKt.getResolutionList(student);

        // The expected list leaves out _720 and ends at _1080. The overload that also takes a
        // Context must give a list of the same length.
        assertEquals(Arrays.asList(LPResolutionType.LOW, LPResolutionType._360, LPResolutionType.HIGH,
                LPResolutionType._540, LPResolutionType._1080), definitions);
        assertEquals(definitions.size(), BaseUtilsKt.getResolutionList(RuntimeEnvironment.getApplication(), student).size());
    }

    @Test
    public void aClickOnAProductLinkInTheChatReachesTheLiveServer() throws Exception {
        LiveRoom student = enter("s4001");
        TextView message = new TextView(RuntimeEnvironment.getApplication());
        message.setText("New stock at https://shop.example.com/p/7 today");
        // URL spans are applied before reportProductLinkEvent, and a click on the first
        // ClickableSpan is expected to reach the server.
        HyperLinkHelper.applyUrlSpan(message);

        ExtensionKt.reportProductLinkEvent(student, message);
        Spanned text = (Spanned) message.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);

        // The report arrives asynchronously, so the test waits for one recorded click. It then
        // checks the link, the room id as a string, the name given in enter() and the current
        // user's number.
        await(() -> server.productLinkClicks.of(ROOM).size() == 1);
        JsonObject click = server.productLinkClicks.of(ROOM).get(0);
        assertEquals("https://shop.example.com/p/7", click.get("product_link").getAsString());
        assertEquals("40001", click.get("room_id").getAsString());
        assertEquals("Ann", click.get("user_name").getAsString());
        assertEquals(student.getCurrentUser().getNumber(), click.get("user_number").getAsString());
    }
}
