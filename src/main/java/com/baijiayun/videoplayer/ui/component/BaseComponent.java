package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.event.BundlePool;

/**
 * A layer of the player view (controller, key frames, chat...): it makes its view, gets the
 * player's events and the view's custom events, and asks the player view to play, pause or seek.
 */
public abstract class BaseComponent {
    public static final int EVENT_TOGGLE_SCREEN = -80006;
    protected String key;
    protected boolean isLandscape;
    private final Context context;
    private final View view;
    private ComponentHost host;

    public BaseComponent(Context context) {
        this.context = context;
        this.view = onCreateComponentView(context);
        setKey();
    }

    public abstract View onCreateComponentView(Context context);

    public abstract void setKey();

    public String getKey() {
        return key;
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public void attach(ComponentHost host) {
        this.host = host;
    }

    protected IBJYVideoPlayer getVideoPlayer() {
        return host.getPlayer();
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    /** The player of the view, given when the component joins a view that has one or the view gets it. */
    public void bindVideoPlayer(IBJYVideoPlayer videoPlayer) {
    }

    /** An event another component of the same view sent. */
    public void onComponentEvent(int eventCode, Bundle bundle) {
    }

    /** Keeps the screen orientation that the player view sends (EVENT_TOGGLE_SCREEN). */
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == EVENT_TOGGLE_SCREEN) {
            isLandscape = bundle.getBoolean(BundlePool.BOOL_DATA);
        }
    }

    protected void requestSeek(Bundle bundle) {
        getVideoPlayer().seek(bundle.getInt(BundlePool.INT_DATA));
    }

    protected void requestPlay(Bundle bundle) {
        getVideoPlayer().play();
    }

    protected void requestPause(Bundle bundle) {
        getVideoPlayer().pause();
    }

    protected void setComponentVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    /** Sends an event to whoever listens to the player view. */
    protected void notifyComponentEvent(int eventCode, Bundle bundle) {
        host.notifyComponentEvent(eventCode, bundle);
    }

    public void destroy() {
    }
}
