/*
 * Ties an AnimatedDrawable shown in an ImageView to the lifecycle of the login authorization
 * activity and ignores every other activity. When that activity resumes and the drawable exists
 * but is not running, a PenDataTask wrapping it is posted on the view with a 50 ms delay. Pausing
 * cancels that post if it is still pending and stops the drawable if it runs. The pending runnable
 * is the only state kept between callbacks. The caller must register the watcher with the
 * Application, and it unregisters itself when the login activity is destroyed.
 */
package app.ble;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.ImageView;

import com.mobile.auth.gatewayauth.LoginAuthActivity;

public final class LoginActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public final AnimatedDrawable task;
    public final ImageView view;
    private Runnable pending;

    public LoginActivityWatcher(AnimatedDrawable animatedDrawable, ImageView imageView) {
        this.task = animatedDrawable;
        this.view = imageView;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof LoginAuthActivity) {
            // Unregistering here stops the watcher outliving the login screen while still holding
            // the view and drawable.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        AnimatedDrawable animatedDrawable;
        if (activity instanceof LoginAuthActivity && this.pending != null) {
            this.view.removeCallbacks(this.pending);
            // Cleared so that a later pause does not try to remove a task that has already run or
            // been removed.
            this.pending = null;
        }
        if (!(activity instanceof LoginAuthActivity) || (animatedDrawable = this.task) == null || !animatedDrawable.isRunning()) {
            return;
        }
        animatedDrawable.stop();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        AnimatedDrawable animatedDrawable;
        if (!(activity instanceof LoginAuthActivity) || (animatedDrawable = this.task) == null || animatedDrawable.isRunning()) {
            return;
        }
        this.pending = new PenDataTask(0, animatedDrawable);
        this.view.postDelayed(this.pending, 50L);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
