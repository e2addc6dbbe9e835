/*
 * Drives CommonDialog under Robolectric with a real activity. show() builds a dialog in a given
 * ChoiceMode with text, positive and negative listeners, then displays it. Both listeners append
 * their `which` argument to the shared clicks list, so the list records the order of clicks across
 * dialogs. The tests click button views by id, then check that the dialog dismissed itself and
 * which buttons each mode leaves visible.
 */
package com.baijiayun.livebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.baijiayun.livebase.widgets.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    /**
     * JUnit makes a fresh instance for each test method, so every test gets its own set-up
     * activity to host the dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Both listeners add to this list, so its order is the order in which buttons were clicked.
     */
    private final List<Integer> clicks = new ArrayList<>();

    private CommonDialog show(CommonDialog.ChoiceMode mode) {
        CommonDialog dialog = new CommonDialog(activity, mode)
                .setMainDisplayText("Leave the room?")
                .setPositive("Leave", (d, which) -> clicks.add(which))
                .setNegative("Stay", (d, which) -> clicks.add(which));
        dialog.show();
        return dialog;
    }

    @Test
    public void buttonsCallBackAndDismiss() {
        CommonDialog dialog = show(CommonDialog.ChoiceMode.Double_Blue);
        // In Double_Blue mode the positive action sits on the blue button view.
        dialog.findViewById(R.id.bjysc_base_dialog_positive_blue).performClick();
        assertFalse(dialog.isShowing());

        dialog = show(CommonDialog.ChoiceMode.Double_Blue);
        dialog.findViewById(R.id.bjysc_base_dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        // The two entries come from two separate dialogs, positive first, and each reports its own
        // DialogInterface constant.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    @Test
    public void modePicksTheButtons() {
        CommonDialog singleRed = show(CommonDialog.ChoiceMode.Single_Red);
        // Single_Red shows only the red positive button; the negative and blue ones are hidden.
        assertEquals(View.GONE, singleRed.findViewById(R.id.bjysc_base_dialog_negative).getVisibility());
        assertEquals(View.GONE, singleRed.findViewById(R.id.bjysc_base_dialog_positive_blue).getVisibility());
        assertEquals(View.VISIBLE, singleRed.findViewById(R.id.bjysc_base_dialog_positive_red).getVisibility());

        // Single_Negative hides both positive views even though a positive listener was set.
        CommonDialog negativeOnly = show(CommonDialog.ChoiceMode.Single_Negative);
        assertEquals(View.VISIBLE, negativeOnly.findViewById(R.id.bjysc_base_dialog_negative).getVisibility());
        assertEquals(View.GONE, negativeOnly.findViewById(R.id.bjysc_base_dialog_positive_blue).getVisibility());
        assertEquals(View.GONE, negativeOnly.findViewById(R.id.bjysc_base_dialog_positive_red).getVisibility());
    }
}
