package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.component.ComponentHost;
import com.baijiayun.videoplayer.ui.component.SimpleControllerComponent;
import com.baijiayun.videoplayer.ui.listener.IComponentEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The big pane of the playback room, where the slides of the class show. The three-pane video
 * screen puts its main view here (the video or the slide, addPPTView) under components keyed by
 * name (controller, horse lamp) that get the player's events and the host's custom events.
 */
public class BJYPlaybackContainer extends FrameLayout implements ComponentHost {
    private FrameLayout pptLayer;
    private FrameLayout componentLayer;
    private final Map<String, BaseComponent> components = new LinkedHashMap<>();
    private IBJYVideoPlayer player;
    private IComponentEventListener componentEventListener;

    public BJYPlaybackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layers are made when first used, so the playback room's own children stay as they are. */
    private void ensureLayers() {
        if (pptLayer == null) {
            pptLayer = new FrameLayout(getContext());
            addView(pptLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            componentLayer = new FrameLayout(getContext());
            addView(componentLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The player whose state and playing time go to the components. */
    public void attachVideoPlayer(IBJYVideoPlayer videoPlayer) {
        player = videoPlayer;
        for (BaseComponent component : components.values()) {
            component.bindVideoPlayer(videoPlayer);
        }
        videoPlayer.addOnPlayerStatusChangeListener(status -> {
            Bundle bundle = BundlePool.obtain();
            bundle.putSerializable("serializable_data", status);
            dispatchPlayerEvent(BJYVideoView.EVENT_PLAYER_STATUS, bundle);
        });
        videoPlayer.addOnPlayingTimeChangeListener((current, duration) ->
                dispatchPlayerEvent(BJYVideoView.EVENT_PLAYING_TIME, BundlePool.obtain(current)));
    }

    /** The controller (play, pause, progress). */
    public void addDefaultComponent() {
        addComponent("controller_component", new SimpleControllerComponent(getContext()));
    }

    public void addComponent(String key, BaseComponent component) {
        ensureLayers();
        component.attach(this);
        BaseComponent old = components.put(key, component);
        if (old != null) {
            componentLayer.removeView(old.getView());
            old.destroy();
        }
        componentLayer.addView(component.getView(),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (player != null) {
            component.bindVideoPlayer(player);
        }
    }

    /** Puts the main view (the video or the slide) under the components. */
    public void addPPTView(View view, ViewGroup.LayoutParams params) {
        ensureLayers();
        pptLayer.addView(view, params);
    }

    /**
     * Nothing to listen to: the container shows no cube (three-dimensional turning) slides; the
     * slide is a picture that the host puts in with addPPTView.
     */
    public void addCubChangeListener() {
    }

    public void setComponentEventListener(IComponentEventListener listener) {
        componentEventListener = listener;
    }

    /** A host's event to the components. */
    public void sendCustomEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components.values())) {
            component.onCustomEvent(eventCode, bundle);
        }
    }

    @Override
    public IBJYVideoPlayer getPlayer() {
        return player;
    }

    @Override
    public void notifyComponentEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components.values())) {
            component.onComponentEvent(eventCode, bundle);
        }
        if (componentEventListener != null) {
            componentEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components.values())) {
            component.onPlayerEvent(eventCode, bundle);
        }
    }

    public void onDestroy() {
        for (BaseComponent component : components.values()) {
            component.destroy();
        }
    }
}
