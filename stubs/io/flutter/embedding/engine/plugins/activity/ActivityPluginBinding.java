// Stand-in for the Flutter engine embedding (io.flutter.*): no Flutter engine runs here.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;
import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {
    Activity getActivity();

    /** The activity's lifecycle, wrapped as the engine hands it (FlutterActivity is a LifecycleOwner). */
    default Object getLifecycle() {
        return new HiddenLifecycleReference(((LifecycleOwner) getActivity()).getLifecycle());
    }

    /** No activity results are forwarded to plugins here. */
    default void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
    }
}
