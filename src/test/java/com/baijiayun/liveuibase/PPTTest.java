/*
 * Drives the enterprise room's PPT view with tool clicks and made-up touch events, then checks the
 * outcome in three places. Those places are the view's own mode and pen settings, the frames a
 * second participant receives, and the shapes held for page 0 by the rig's server and the room's
 * whiteboard view model. Most tests enter with the code ee6001t, pick a tool with click and lay
 * the view out at 400 x 300 so touch points map to fractions of the page. They then tap or drag
 * across it. The student test enters with ee6001 instead, and drawLine gives the eraser and select
 * tests their starting stroke.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.baijiayun.liveuiee.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The enterprise room's courseware pane: the PPT tab of the interactive tabs holds the PPT view;
 * the teacher's drawing tools (shape, colour) reach the view and what it draws reaches the room; a
 * student gets the pen from the teacher and may draw only once the class has started; the
 * settings window's courseware page.
 */
@RunWith(RobolectricTestRunner.class)
public class PPTTest {

    /**
     * The room the participants join and the server is queried by; strokes made after entering
     * with either room code are counted under it.
     */
    private static final long ROOM = 60001;
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/ee-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Settling after each click lets a tool's mode change or popup take effect before the next
     * assertion.
     */
    private void click(LiveEERoomActivity room, int id) throws Exception {
        room.findViewById(id).performClick();
        rig.settle();
    }

    /**
     * A down, move, up stroke from (40, 30) to (360, 270), which on a 400 x 300 layout runs from
     * 0.1 x 0.1 to 0.9 x 0.9 of the page; all three events share one down time, so they form a
     * single gesture.
     */
    private static void drag(PPTView ppt) {
        long now = android.os.SystemClock.uptimeMillis();
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 30, 0));
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 150, 0));
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 360, 270, 0));
    }

    /**
     * Takes the application's most recent popup window, fails unless it is showing, and hands back
     * its content for the caller to pick items from.
     */
    private static LinearLayout popupContent() {
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the tool's menu shows", popup.isShowing());
        return (LinearLayout) popup.getContentView();
    }

    @Test
    public void theTeachersShapeAndColourReachThePPTViewAndTheRoom() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        RoomRig.Participant bob = rig.participant(ROOM, "Bob", "s1", 0);
        TabLayout tabs = room.findViewById(com.baijiayun.liveuibase.R.id.interactive_tab_layout);
        assertEquals("Courseware", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        // The PPT view is taken from the router view model and must be the same object the
        // courseware container holds as its child.
        PPTView ppt = room.getRouterViewModel().ppt;
        assertSame("the PPT pane holds the PPT view", room.findViewById(R.id.pptContainer), ppt.getParent());

        // The first click on the shape tool switches the view to shape mode; a second click on the
        // same tool opens its menu.
        click(room, R.id.ciGraph);
        assertEquals(LPConstants.PPTEditMode.ShapeMode, ppt.getPPTEditMode());
        click(room, R.id.ciGraph);
        LinearLayout menu = popupContent();
        // The menu draws, its width seek bar with the seek bar's own thumb and track.
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        menu.draw(new Canvas(Bitmap.createBitmap(menu.getMeasuredWidth(), menu.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        ((ViewGroup) menu.getChildAt(0)).getChildAt(1).performClick();
        ((ViewGroup) menu.getChildAt(menu.getChildCount() - 1)).getChildAt(1).performClick();
        // The two clicks above pick the second item of the menu's first row and of its last row;
        // the assertions below pin those as the rectangle shape and the blue colour.
        rig.settle();
        assertEquals(LPConstants.ShapeType.Rectangle, ppt.getShapeType());
        assertEquals(Color.BLUE, ppt.getPenColor());

        // Laying the view out here gives the drag a 400 x 300 page to map its coordinates onto.
        ppt.layout(0, 0, 400, 300);
        drag(ppt);
        JsonObject shape = bob.awaitFrame("ppt_shape_add").getAsJsonObject("shape");
        assertEquals("Rectangle", shape.get("type").getAsString());
        assertEquals(Color.BLUE, shape.get("color").getAsInt());
        assertEquals("a shape keeps its two corners", 4, shape.getAsJsonArray("points").size());
        // The server's page 0 holds exactly this one shape, so the clear-all below is checked by
        // that count dropping to 0.
        assertEquals(1, rig.server.pptShapes.shapeCount(ROOM, 0));

        click(room, R.id.ciClearAll);
        rig.await(() -> rig.server.pptShapes.shapeCount(ROOM, 0) == 0);
    }

    @Test
    public void theWordToolPutsTheTeachersTextOnThePage() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        RoomRig.Participant bob = rig.participant(ROOM, "Bob", "s1", 0);
        PPTView ppt = room.getRouterViewModel().ppt;
        // The word tool takes a single tap, down and up at the same point (100, 150), which opens
        // a text prompt.
        click(room, R.id.ciWord);
        ppt.layout(0, 0, 400, 300);
        long now = android.os.SystemClock.uptimeMillis();
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, 150, 0));
        // The latest alert dialog is that prompt; its view is the edit field, and the positive
        // button commits the typed text.
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(ask).getView()).setText("Hello");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        JsonObject shape = bob.awaitFrame("ppt_shape_add").getAsJsonObject("shape");
        assertEquals("Text", shape.get("type").getAsString());
        assertEquals("Hello", shape.get("text").getAsString());
        // Waits until the local whiteboard view model holds a shape on page 0 before drawing the
        // view.
        rig.await(() -> !room.getRouterViewModel().getLiveRoom().getWhiteboardVM().getShapes(0).isEmpty());
        java.util.List<String> drawn = new java.util.ArrayList<>();
        // The canvas subclass records each drawText call as text@x,y with the coordinates cut to
        // ints, so the assertion can find Hello at the tap point 100,150 without reading pixels.
        ppt.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text + "@" + (int) x + "," + (int) y);
            }
        });
        assertTrue("the teacher's view draws the text at the tap", drawn.contains("Hello@100,150"));
    }

    /** The teacher draws a line with the pen across the PPT view, laid out at 400 x 300. */
    private PPTView drawLine(LiveEERoomActivity room) throws Exception {
        PPTView ppt = room.getRouterViewModel().ppt;
        click(room, R.id.ciPen);
        ppt.layout(0, 0, 400, 300);
        drag(ppt);
        // Returns only after the local whiteboard view model holds the stroke on page 0, so
        // callers start from a drawn line.
        rig.await(() -> !room.getRouterViewModel().getLiveRoom().getWhiteboardVM().getShapes(0).isEmpty());
        return ppt;
    }

    @Test
    public void theEraserRemovesTheLineItPassesOverForTheRoom() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        RoomRig.Participant bob = rig.participant(ROOM, "Bob", "s1", 0);
        PPTView ppt = drawLine(room);

        click(room, R.id.ciPenClear);
        long now = android.os.SystemClock.uptimeMillis();
        // The eraser gets only a down and an up, from (360, 30) to (40, 270); the straight path
        // between them crosses the drawn line at its middle, (200, 150).
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, 30, 0));
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 40, 270, 0));
        // The delete frame names page 0, and then the server's count and the local model must both
        // be empty.
        assertEquals(0, bob.awaitFrame("ppt_shape_del").get("page").getAsInt());
        assertEquals(0, rig.server.pptShapes.shapeCount(ROOM, 0));
        rig.await(() -> room.getRouterViewModel().getLiveRoom().getWhiteboardVM().getShapes(0).isEmpty());
    }

    @Test
    public void theSelectToolMovesTheShapeItDragsForTheRoom() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        PPTView ppt = drawLine(room);

        click(room, R.id.ciSelect);
        long now = android.os.SystemClock.uptimeMillis();
        // Pressing at (200, 150) lands on the middle of the line; lifting at (240, 180) moves it
        // by 40 x 30 pixels, which is 0.1 of each side of the page.
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 150, 0));
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 240, 180, 0));
        // The first two point values both start at 0.1 (40/400 and 30/300) and gain 0.1 from the
        // move, so the 0.15 threshold separates moved from unmoved, and the second value is then
        // checked at 0.2.
        rig.await(() -> room.getRouterViewModel().getLiveRoom().getWhiteboardVM().getShapes(0).size() == 1
                && room.getRouterViewModel().getLiveRoom().getWhiteboardVM().getShapes(0).get(0).points[0] > 0.15f);
        assertEquals("the line keeps its place on the server as moved, once", 1, rig.server.pptShapes.shapeCount(ROOM, 0));
        assertEquals(0.2f, room.getRouterViewModel().getLiveRoom().getWhiteboardVM().getShapes(0).get(0).points[1], 0.001f);
    }

    @Test
    public void theLaserShowsTheTeachersPointToTheRoomUntilLifted() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        RoomRig.Participant bob = rig.participant(ROOM, "Bob", "s1", 0);
        PPTView ppt = room.getRouterViewModel().ppt;
        click(room, R.id.ciLaser);
        ppt.layout(0, 0, 400, 300);
        long now = android.os.SystemClock.uptimeMillis();
        // Only the down event is sent at first; the laser's x of 100/400 = 0.25 reaches the other
        // participant while the finger is still down.
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        assertEquals(0.25f, bob.awaitFrame("ppt_laser").getAsJsonArray("point").get(0).getAsFloat(), 0.001f);
        com.baijiayun.livecore.viewmodels.impl.LPWhiteboardViewModel whiteboard = room.getRouterViewModel().getLiveRoom().getWhiteboardVM();
        rig.await(() -> whiteboard.getLaser(0) != null);
        // Lifting clears the laser in the local model, and the last laser frame the other
        // participant holds has no point.
        ppt.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, 150, 0));
        rig.await(() -> whiteboard.getLaser(0) == null);
        assertFalse(bob.latest("ppt_laser").has("point"));
    }

    @Test
    public void aStudentDrawsWithThePenOnlyOnceTheClassHasStarted() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001", "Enterprise");
        rig.settle();
        View penMenu = room.findViewById(R.id.llPenMenu);
        assertEquals("a student without the pen has no brush menu", View.GONE, penMenu.getVisibility());
        RoomRig.Participant teacher = rig.participant(ROOM, "Lee", "t1", 1);
        // The teacher's drawing-auth request names the room's current user and grants the pen to
        // it.
        JsonObject pen = new JsonObject();
        pen.addProperty("user_id", room.getRouterViewModel().getLiveRoom().getCurrentUser().getUserId());
        pen.addProperty("auth", true);
        teacher.send("drawing_auth_req", pen);
        rig.await(() -> room.getRouterViewModel().isGetDrawingAuth());
        rig.settle();
        assertEquals("The teacher gave you the pen", ShadowToast.getTextOfLatestToast());

        // Before the class has started, the pen click only raises a toast; the view stays in
        // normal mode and the pen tool stays unchecked.
        click(room, R.id.ciPen);
        assertEquals("Drawing starts with the class", ShadowToast.getTextOfLatestToast());
        PPTView ppt = room.getRouterViewModel().ppt;
        assertEquals(LPConstants.PPTEditMode.Normal, ppt.getPPTEditMode());
        assertFalse(((com.baijiayun.liveuibase.widgets.common.CheckImageView) room.findViewById(R.id.ciPen)).isChecked());

        // Once the class has started, the same click switches the view to shape mode, and the
        // student's stroke becomes page 0's single shape on the server.
        teacher.send("class_start_req", new JsonObject());
        rig.await(() -> room.getRouterViewModel().getLiveRoom().isClassStarted());
        click(room, R.id.ciPen);
        assertEquals(LPConstants.PPTEditMode.ShapeMode, ppt.getPPTEditMode());
        ppt.layout(0, 0, 400, 300);
        drag(ppt);
        rig.await(() -> rig.server.pptShapes.shapeCount(ROOM, 0) == 1);
    }

    @Test
    public void theCoursewareSettingsPageSetsTheShowWayAndTheStudentsPageTurning() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        // Another participant starts the class before the settings window is opened.
        rig.participant(ROOM, "Assistant Wu", "a1", 2).send("class_start_req", new JsonObject());
        rig.await(() -> room.getRouterViewModel().getLiveRoom().isClassStarted());
        // Posting Unit to the setting action opens the settings window; the click below switches
        // it to its courseware page.
        room.getRouterViewModel().getAction2Setting().setValue(Unit.INSTANCE);
        rig.settle();
        click(room, com.baijiayun.liveuibase.R.id.bjy_base_setting_type_ppt);

        SettingSwitch showWay = room.findViewById(com.baijiayun.liveuibase.R.id.bjy_base_setting_ppt_show_way_switch);
        // Child 1 of a SettingSwitch is its second option, which for the show way is the covered
        // mode.
        showWay.getChildAt(1).performClick();
        rig.settle();
        assertEquals(LPConstants.LPPPTShowWay.SHOW_COVERED, room.getRouterViewModel().ppt.getPptShowWay());

        SettingSwitch preview = room.findViewById(com.baijiayun.liveuibase.R.id.bjy_base_setting_student_preview_switch);
        // The preview switch starts at position 0; after picking position 1, the test waits first
        // for the server's forbid flag for the room and then for the switch to report position 1.
        assertEquals("students may turn pages at first", 0, preview.getCheckedPosition());
        preview.getChildAt(1).performClick();
        rig.await(() -> rig.server.roomControl.flag(ROOM, "forbid_student_switch_ppt"));
        rig.await(() -> preview.getCheckedPosition() == 1);

        SettingSwitch viewType = room.findViewById(com.baijiayun.liveuibase.R.id.bjy_base_setting_ppt_view_type_switch);
        assertFalse("no animated courseware to switch to", viewType.isEnabled());
    }
}
