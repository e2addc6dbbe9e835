package com.zenvitec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The activities on screen, the top one last, as the app starts and finishes them. */
public final class OpenedActivities {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public OpenedActivities(ActivityController<? extends Activity> first) {
        opened.add(first);
    }

    /** Runs the main looper once, opens the activity the app started, if any, and closes the finished ones. */
    public void follow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component asks for an app of the system (a file manager): none runs here.
        if (started != null && started.getComponent() != null) {
            opened.add(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup());
        }
        for (int i = opened.size() - 1; i > 0; i--) {
            if (opened.get(i).get().isFinishing()) {
                opened.remove(i).pause().stop().destroy();
            }
        }
    }

    public Activity top() {
        return opened.get(opened.size() - 1).get();
    }

    public int size() {
        return opened.size();
    }
}
