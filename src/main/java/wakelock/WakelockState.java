package wakelock;

import android.app.Activity;

/**
 * The plugin's state while attached to an engine: inUse is the keep-screen-on flag and activity the
 * attached activity, or null. The wakelock role of app.connect.ConnectHelper, whose other roles
 * need the cast SDK.
 */
public final class WakelockState {
    public boolean inUse;

    public Activity activity;
}
