/*
 * Flutter plugin that keeps the screen on when asked. Attaching to an engine registers the toggle
 * and isEnabled handlers through WakelockApiSetup and creates the WakelockState they share;
 * detaching unregisters them and drops that state. Attaching or reattaching to an activity after a
 * config change records the activity in the state and reapplies the keep-screen-on flag if it is
 * enabled. Both detach paths clear the stored activity, so the handlers then only update the
 * stored flag.
 */
package wakelock;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

public final class WakelockPlugin implements FlutterPlugin, ApiHolder, ActivityAware {

    public WakelockState state;

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        binding.getClass();
        WakelockState state = this.state;
        // With no state, before engine attach or after engine detach, the activity is not
        // recorded.
        if (state != null) {
            Activity activity = binding.getActivity();
            state.activity = activity;
            if (state.inUse && activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    if (state.inUse) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        }
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getClass();
        WakelockApiSetup instance = api;
        BinaryMessenger binaryMessenger = binding.getBinaryMessenger();
        binaryMessenger.getClass();
        WakelockApiSetup.setUp(instance, binaryMessenger, this);
        state = new WakelockState();
    }

    @Override
    public final void onDetachedFromActivity() {
        if (state != null) {
            state.activity = null;
        }
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        binding.getClass();
        BinaryMessenger binaryMessenger = binding.getBinaryMessenger();
        binaryMessenger.getClass();
        // Passing null as the holder clears the handlers on both channels.
        WakelockApiSetup.setUp(ApiHolder.api, binaryMessenger, null);
        state = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        binding.getClass();
        onAttachedToActivity(binding);
    }
}
