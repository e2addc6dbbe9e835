/*
 * Checks how TimerShowyWindow formats a count of seconds into its time view.
 */
package com.baijiayun.videoplayer.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baijiayun.videoplayer.ui.playback.toolbox.timer.TimerShowyWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The playback timer's count as minutes and seconds. */
@RunWith(RobolectricTestRunner.class)
public class TimerShowyWindowTest {

    @Test
    public void theCountShowsAsMinutesAndSecondsAndNeverBelowZero() {
        TimerShowyWindow timer = new TimerShowyWindow(RuntimeEnvironment.getApplication());
        TextView time = timer.findViewById(R.id.dialog_timer_showy_time);

        // 65 s is 1 min 5 s, shown as 01:05; 725 s is 12 min 5 s, shown as 12:05; both fields are
        // zero-padded to two digits.
        timer.setTimer(65);
        assertEquals("01:05", time.getText().toString());
        timer.setTimer(725);
        assertEquals("12:05", time.getText().toString());
        timer.setTimer(-3);
        assertEquals("00:00", time.getText().toString());
        // These run after the count checks with no assertion, so the test only needs them to
        // complete without throwing.
        timer.showTimerEnd();
        timer.release();
    }
}
