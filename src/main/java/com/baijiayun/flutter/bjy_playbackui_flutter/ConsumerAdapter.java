/*
 * Fits the plugin's download-state senders to the l_2 callback shape. invoke casts its argument to
 * HashMap and passes it, with the stored plugin, to one of two static senders chosen by kind.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter;

import java.util.HashMap;

import zn.l_2;

public final class ConsumerAdapter implements l_2 {
    public final int kind;
    public final BJYPlaybackUIFlutterPlugin plugin;

    public ConsumerAdapter(BJYPlaybackUIFlutterPlugin plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        BJYPlaybackUIFlutterPlugin plugin = this.plugin;
        // Only 0 selects sendDownloadTaskState; every other value uses the FromCallback variant.
        switch (kind) {
            case 0:
                return BJYPlaybackUIFlutterPlugin.sendDownloadTaskState(plugin, (HashMap) obj);
            default:
                return BJYPlaybackUIFlutterPlugin.sendDownloadTaskStateFromCallback(plugin, (HashMap) obj);
        }
    }
}
