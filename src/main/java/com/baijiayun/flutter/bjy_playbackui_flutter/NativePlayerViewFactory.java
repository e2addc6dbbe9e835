/*
 * Builds one native player view for each Flutter platform view request. create reads the
 * creation-argument map and applies its player settings to the shared builder and to SDK-wide
 * statics. It then opens a method channel named for the view id, builds a player and wraps it in
 * NativePlayerView. Picture-in-picture changes from that view go to the plugin together with the
 * player.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter;

import android.content.Context;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.HashMap;
import java.util.Map;

public final class NativePlayerViewFactory extends PlatformViewFactory {
    private final FlutterEngine flutterEngine;
    private final BJYPlaybackUIFlutterPlugin plugin;
    private final VideoPlayerFactory.Builder videoPlayerFactoryBuilder;

    public NativePlayerViewFactory(FlutterEngine flutterEngine, VideoPlayerFactory.Builder videoPlayerFactoryBuilder, BJYPlaybackUIFlutterPlugin plugin) {
        // StandardMessageCodec decodes the creation arguments sent from Dart, which is why args
        // can be cast to a Map.
        super(StandardMessageCodec.INSTANCE);
        this.flutterEngine = flutterEngine;
        this.videoPlayerFactoryBuilder = videoPlayerFactoryBuilder;
        this.plugin = plugin;
    }

    @Override // io.flutter.plugin.platform.PlatformViewFactory
    public PlatformView create(Context context, int viewId, Object args) {
        String channelName;
        LPLogger.e("flutter-dev", "NativePlayerViewFactory create");
        Map<String, Object> map = (Map) args;
        HashMap<String, Object> playerConfig = (HashMap) map.get("playerConfig");
        Object customDomain = map.get("customDomain");
        // The domain goes into a static field, so it affects every player created afterwards and
        // not just this view. A missing key sets it to null.
        BJYPlayerSDK.CUSTOM_DOMAIN = (String) customDomain;
        VideoPlayerConfig config = VideoPlayerModuleKt.parseVideoConfigJson(playerConfig);
        // All views share this builder, so settings made here remain for later create calls until
        // they are overwritten.
        this.videoPlayerFactoryBuilder.setUserInfo(config.userId, config.userName).setSupportBackgroundAudio(config.supportBackgroundAudio).setSupportLooping(config.supportLooping).setSupportBreakPointPlay(config.supportBreakPointPlay);
        // When there is no aspectRatio key the view gets 1; a value that is present must be an
        // Integer.
        int aspectRatio = map.containsKey("aspectRatio") ? (Integer) map.get("aspectRatio") : 1;
        BinaryMessenger messenger = this.flutterEngine.getDartExecutor();
        // Adding the view id gives each view its own channel; for example, view 3 listens on
        // com.baijiayun.flutter.NativePlayerView_3.
        channelName = "com.baijiayun.flutter.NativePlayerView_" + viewId;
        MethodChannel methodChannel = new MethodChannel(messenger, channelName);
        final IBJYVideoPlayer player = this.videoPlayerFactoryBuilder.build();
        String vid = (String) map.get("vid");
        String token = (String) map.get("token");
        // A missing isLandscape leaves config.isLandscape null, and Boolean.TRUE.equals treats
        // null as false.
        boolean isLandscape = Boolean.TRUE.equals(config.isLandscape);
        // isOffline is unboxed with no null check, so the arguments must include it.
        Object isOffline = map.get("isOffline");
        NativePlayerView nativePlayerView = new NativePlayerView(context, player, methodChannel, vid, token, isLandscape, ((Boolean) isOffline).booleanValue(), aspectRatio);
        nativePlayerView.setPiPCallback(new NativePlayerView.PiPCallback() {
            @Override
            public void onPiPStateChanged(BJYVideoView videoView, boolean isPip) {
                // The player built for this view is captured here, so the plugin receives it
                // together with the video view.
                NativePlayerViewFactory.this.plugin.onPiPStateChanged(videoView, player, isPip);
            }
        });
        return nativePlayerView;
    }
}
