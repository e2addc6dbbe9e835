/*
 * Checks the countdown in RecordWarningDialog using RxJava plugin hooks. The computation scheduler
 * is replaced by a TestScheduler so the test moves time by hand. The main-thread scheduler becomes
 * trampoline, so label updates run at once on the test thread. The confirm label counts from 5
 * down to 0, and at 0 the host activity is finishing.
 */
package com.baijiayun.livebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baijiayun.livebase.widgets.dialog.RecordWarningDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordWarningDialogTest {
    @After
    public void resetSchedulers() {
        // The plugin hooks are static, so without this reset later tests in the same JVM would
        // keep the test clock.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void countsDownFromFiveThenClosesTheActivity() {
        TestScheduler clock = new TestScheduler();
        // Installed before the dialog exists so any timer it starts runs on this manually advanced
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordWarningDialog dialog = new RecordWarningDialog();
        dialog.show(activity.getSupportFragmentManager(), "record");
        // show() only queues a fragment transaction; running it now creates the view that
        // requireView reads.
        activity.getSupportFragmentManager().executePendingTransactions();
        TextView confirm = dialog.requireView().findViewById(R.id.confirm_tv);
        assertEquals(activity.getString(R.string.bjy_base_record_warning_exit, 5), confirm.getText().toString());

        // Four seconds on, the count is 5 - 4 = 1 and the activity is still open.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.bjy_base_record_warning_exit, 1), confirm.getText().toString());
        assertFalse(activity.isFinishing());

        // One more second reaches 0, and the dialog closes the activity.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.bjy_base_record_warning_exit, 0), confirm.getText().toString());
        assertTrue(activity.isFinishing());
    }
}
