/*
 * Holds typed references to the video-play screen's views so callers need no repeated id lookups.
 * Either inflate overload inflates the layout and passes its root to bind. bind finds the video
 * view, the wifi view and the web view by id, and wraps the wifi view in its own binding. A
 * missing child stops bind with an exception naming that child's resource. All references are
 * fixed at construction, and getRoot returns the same view bind was given.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.widgets.view.webview.ControllerWebView;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;


public final class BjyPbActivityVideoPlayBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final BJYVideoView bjyvideoview;
    /**
     * Built from the child found under layout_wifi by calling that layout's own bind, not stored
     * as a plain view.
     */
    public final BjyPbLayoutWifiBinding layoutWifi;
    /**
     * Same object as rootView: bind passes the root RelativeLayout for both, so this field is
     * never looked up by id.
     */
    public final RelativeLayout videoRootContainer;
    public final ControllerWebView webView;

    private BjyPbActivityVideoPlayBinding(RelativeLayout relativeLayout, BJYVideoView bJYVideoView, BjyPbLayoutWifiBinding bjyPbLayoutWifiBinding, RelativeLayout relativeLayout2, ControllerWebView controllerWebView) {
        this.rootView = relativeLayout;
        this.bjyvideoview = bJYVideoView;
        this.layoutWifi = bjyPbLayoutWifiBinding;
        this.videoRootContainer = relativeLayout2;
        this.webView = controllerWebView;
    }

    public static BjyPbActivityVideoPlayBinding bind(View view) {
        // id is reassigned before each lookup, so when one returns null the throw below names
        // exactly that missing view.
        int id = R.id.bjyvideoview;
        BJYVideoView bJYVideoView = (BJYVideoView) ViewBindings.findChildViewById(view, id);
        if (bJYVideoView != null) {
            id = R.id.layout_wifi;
            View layoutWifiView = ViewBindings.findChildViewById(view, id);
            if (layoutWifiView != null) {
                BjyPbLayoutWifiBinding bind = BjyPbLayoutWifiBinding.bind(layoutWifiView);
                // The root is cast only after the first two children were found; a root that is
                // not a RelativeLayout throws ClassCastException here.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                id = R.id.web_view;
                ControllerWebView controllerWebView = (ControllerWebView) ViewBindings.findChildViewById(view, id);
                if (controllerWebView != null) {
                    return new BjyPbActivityVideoPlayBinding(relativeLayout, bJYVideoView, bind, relativeLayout, controllerWebView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BjyPbActivityVideoPlayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static BjyPbActivityVideoPlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached because attaching would make inflate return the parent, and bind
        // must receive the layout's own root.
        View inflate = layoutInflater.inflate(R.layout.bjy_pb_activity_video_play, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
