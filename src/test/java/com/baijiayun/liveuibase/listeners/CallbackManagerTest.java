/*
 * Tests CallbackManager on a bare Robolectric Activity. One test covers the login-conflict dialog:
 * its text per end type and its confirm action. The other covers which listeners clearListener
 * drops from the shared instance. exits counts calls of the exit callback given to
 * showLoginConflictDialog.
 */
package com.baijiayun.liveuibase.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallbackManagerTest {
    /**
     * JUnit builds a new test object per test method, so each test gets its own activity and an
     * exits count starting at 0.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int exits;

    private MaterialDialog showConflict(LPConstants.LPEndType type) {
        CallbackManager.showLoginConflictDialog(activity, activity, type, () -> exits++);
        // Returns the most recently shown dialog; the cast expects the conflict dialog to be a
        // MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void conflictDialogNamesThePlatformAndConfirmExits() {
        // For the Android end type, the message is expected to name the platform "Android".
        assertEquals("Signed in on Android; this session ends",
                showConflict(LPConstants.LPEndType.Android).getContentView().getText().toString());
        // PC_H5 and PC_HTML share one label.
        MaterialDialog dialog = showConflict(LPConstants.LPEndType.PC_HTML);
        assertEquals("Signed in on PC网页; this session ends", dialog.getContentView().getText().toString());

        // Only the PC_HTML dialog is confirmed, so the exit callback runs once and exits goes from
        // 0 to 1; the Android dialog was never confirmed.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, exits);
    }

    @Test
    public void clearListenerKeepsTheRoomStateListener() {
        // getInstance returns a shared manager, so listeners set here outlive this test unless
        // cleared.
        CallbackManager manager = CallbackManager.getInstance();
        LPRoomListener.LPRoomStateListener stateListener = new LPRoomListener.LPRoomStateListener() {
            public void onEnterRoomError(Context context, LPError error) {}
            public void onEnterRoomSuccess(Context context) {}
            public void onExitRoomError(Context context, LPError error) {}
            public void onExitRoomSuccess(Context context) {}
        };
        manager.setRoomStateListener(stateListener);
        manager.addDefaultLoginConflictCallback(activity);
        manager.setCashClickListener(amount -> {});

        // clearListener is expected to drop the conflict listener and the cash click listener
        // while keeping the same room-state listener instance, checked by identity.
        manager.clearListener();
        assertSame(stateListener, manager.getRoomStateListener());
        assertNull(manager.getEnterRoomConflictListener());
        assertNull(manager.getCashClickListener());
    }
}
