// Stand-in for the Flutter engine embedding (io.flutter.*): no Flutter engine runs here.
package io.flutter.embedding.engine.plugins;

import io.flutter.embedding.engine.FlutterEngine;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public interface FlutterPlugin {

    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What an engine gives a plugin that it adds. */
    class FlutterPluginBinding {
        private final Context applicationContext;
        private final BinaryMessenger binaryMessenger;
        private final PlatformViewRegistry platformViewRegistry;
        private FlutterEngine flutterEngine;

        public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger,
                                    PlatformViewRegistry platformViewRegistry) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
            this.platformViewRegistry = platformViewRegistry;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }

        public PlatformViewRegistry getPlatformViewRegistry() {
            return platformViewRegistry;
        }

        public FlutterPluginBinding(Context applicationContext, FlutterEngine flutterEngine,
                                    PlatformViewRegistry platformViewRegistry) {
            this(applicationContext, flutterEngine.getDartExecutor(), platformViewRegistry);
            this.flutterEngine = flutterEngine;
        }

        /** The engine that added the plugin. */
        public FlutterEngine getFlutterEngine() {
            // This is null when the binding was built with the messenger constructor above, unlike
            // the library's binding, whose constructor always takes the engine.
            return flutterEngine;
        }
    }
}
