/*
 * Attaches three plugins to a FlutterEngine's plugin registry in a fixed order. Each construction
 * and add sits in its own try block, so a plugin that throws is logged and skipped while the
 * plugins after it still register. Nothing is returned, and a failure shows up only in the log
 * under TAG.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Adds each plugin that is in the build to the engine that the app's FlutterActivity makes.
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new com.baijiayun.flutter.bjy_liveui_flutter.BJYLiveUIFlutterPlugin());
    } catch (Exception e) {
      // The message names both the plugin key and its class, so a plugin that failed to register
      // can be found from the log alone.
      Log.e(TAG, "Error registering plugin bjy_liveui_flutter, com.baijiayun.flutter.bjy_liveui_flutter.BJYLiveUIFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.baijiayun.flutter.bjy_playbackui_flutter.BJYPlaybackUIFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin bjy_playbackui_flutter, com.baijiayun.flutter.bjy_playbackui_flutter.BJYPlaybackUIFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new wakelock.WakelockPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin wakelock_plus, wakelock.WakelockPlugin", e);
    }
  }
}
