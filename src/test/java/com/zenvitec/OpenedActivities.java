package com.zenvitec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The activities on screen, the top one last, as the app starts and finishes them; an activity's
 * result goes to the activity that started it for one. A screen outside the app (Android's or
 * another app's) is not opened: the request is printed and waits for {@link #answer}. The services
 * that the app starts run.
 */
public final class OpenedActivities {

    /** A request for a result: who asked, with which intent. */
    private static final class Request {
        final Activity opener;
        final Intent intent;

        Request(Activity opener, Intent intent) {
            this.opener = opener;
            this.intent = intent;
        }
    }

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private final Map<Activity, Request> openedFor = new HashMap<>();
    private final List<Request> asked = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    public OpenedActivities(ActivityController<? extends Activity> first) {
        opened.add(first);
    }

    /**
     * Runs the main looper once, opens the activity the app started, if any, closes the finished ones
     * (handing their results on), and runs the services started and stops the ones stopped.
     */
    public void follow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            ShadowActivity.IntentForResult pushed = shadowOf(top()).peekNextStartedActivityForResult();
            Request request = pushed != null && pushed.intent == started && pushed.requestCode >= 0 ? new Request(top(), started) : null;
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                opened.add(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup());
                if (request != null) {
                    openedFor.put(top(), request);
                }
            } else {
                System.out.println("  asked   " + (started.getComponent() != null ? started.getComponent().getClassName()
                        : started.getAction() + (started.getType() != null ? " " + started.getType() : ""))
                        + (request != null ? " for a result" : ""));
                if (request != null) {
                    asked.add(request);
                }
            }
        }
        for (int i = opened.size() - 1; i > 0; i--) {
            Activity activity = opened.get(i).get();
            if (activity.isFinishing()) {
                opened.remove(i).pause().stop().destroy();
                Request request = openedFor.remove(activity);
                if (request != null) {
                    shadowOf(request.opener).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
            }
        }
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> running = services.get(service.getComponent().getClassName());
            if (running == null) {
                running = Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
                services.put(service.getComponent().getClassName(), running);
            }
            running.withIntent(service).startCommand(0, ++startId);
        }
        for (Intent stopped; (stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> running = services.remove(stopped.getComponent().getClassName());
            if (running != null) {
                running.destroy();
            }
        }
    }

    /**
     * Answers the oldest request to a screen outside the app that matches, as that screen would: the
     * result (made from the request's intent) reaches the opener, or its fragment, as Android
     * delivers it. Returns the request's intent, or null when none waits.
     */
    public Intent answer(Predicate<Intent> which, int resultCode, UnaryOperator<Intent> result) {
        for (Request request : asked) {
            if (which.test(request.intent)) {
                asked.remove(request);
                shadowOf(request.opener).receiveResult(request.intent, resultCode, result.apply(request.intent));
                return request.intent;
            }
        }
        return null;
    }

    public Activity top() {
        return opened.get(opened.size() - 1).get();
    }

    public int size() {
        return opened.size();
    }
}
