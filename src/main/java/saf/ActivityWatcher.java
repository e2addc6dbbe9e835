/*
 * Listens to both the application-wide activity callbacks and a lifecycle owner for one activity,
 * and acts on a single event. When that activity is destroyed, it unregisters itself from the
 * application's activity callbacks. Every other callback is empty.
 */
package saf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityWatcher implements  Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public final  Activity activity;

    public ActivityWatcher(final  Activity activity)  {
        super();
        this.activity = activity;
    }

    public final void onActivityCreated(final  Activity activity, final  Bundle savedInstanceState) {
        // No op.
    }

    public final void onActivityDestroyed(final  Activity activity) {
        // The application reports every activity's destruction, so this identity check ensures
        // that only the watched activity ends the subscription.
        if (this.activity == activity) {
            if (activity.getApplicationContext() != null) {
                ((Application)activity.getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

    public final void onActivityPaused(final  Activity activity) {}

    public final void onActivityResumed(final  Activity activity)  {
        // No op.
    }

    public final void onActivitySaveInstanceState(final  Activity activity, final  Bundle outState)  {
        // No op.
    }

    public final void onActivityStarted(final  Activity activity) {
        // No op.
    }

    public final void onActivityStopped(final  Activity activity) {
        // No op.
    }

    public final void onCreate( LifecycleOwner owner) {}

    public final void onDestroy( LifecycleOwner owner) {
        // Routes the lifecycle owner's destroy event through the same path. It passes the watched
        // activity, so the identity check always passes.
        onActivityDestroyed(activity);
    }

    public final void onPause( LifecycleOwner owner) {}

    public final void onResume( LifecycleOwner owner) {}

    public final void onStart( LifecycleOwner owner) {}

    public final void onStop( LifecycleOwner owner) {}
}
