// Stand-in for the Flutter engine embedding (io.flutter.*): no Flutter engine runs here, and where
// Flutter would draw its UI the activity shows an empty view.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.flutter.embedding.engine.FlutterEngine;

/** Makes an engine, attaches it to this activity, then lets the app add its plugins. */
public class FlutterActivity extends Activity implements LifecycleOwner {
    private static final String TAG = "FlutterActivity";

    private FlutterEngine flutterEngine;
    /** As the real FlutterActivity, a LifecycleOwner: plugins observe it through the activity binding. */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        flutterEngine = new FlutterEngine(this);
        setContentView(new FrameLayout(this));
        flutterEngine.attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    /** By default, as in a Flutter app, the app's GeneratedPluginRegistrant adds its plugins. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, flutterEngine);
        } catch (Exception e) {
            Log.w(TAG, "Tried to automatically register plugins with FlutterEngine but could not find "
                    + "or invoke the GeneratedPluginRegistrant.", e);
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
