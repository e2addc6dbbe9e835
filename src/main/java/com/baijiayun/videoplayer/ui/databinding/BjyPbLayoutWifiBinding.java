/*
 * Binds the bjy_pb_layout_wifi layout, an ImageView and a TextView inside a ConstraintLayout root.
 * inflate creates the tree and delegates to bind, which finds both children by id and builds the
 * immutable holder, or throws naming the first one it could not find.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutWifiBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivWifi;

    public final TextView tvWifiTp;

    private BjyPbLayoutWifiBinding(ConstraintLayout rootView, ImageView ivWifi,
            TextView tvWifiTp) {
        this.rootView = rootView;
        this.ivWifi = ivWifi;
        this.tvWifiTp = tvWifiTp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyPbLayoutWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbLayoutWifiBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and then using addView keeps the parent's layout params on the
        // root. A null parent is valid only when attachToParent is false.
        View root = inflater.inflate(R.layout.bjy_pb_layout_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyPbLayoutWifiBinding bind(View rootView) {

        int id;
        // id records the child being looked up, so a break leaves the missing child's id for the
        // exception. iv_wifi is checked before tv_wifi_tp, so the image is reported when both are
        // absent.
        missingId: {
            id = R.id.iv_wifi;
            ImageView ivWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }

            id = R.id.tv_wifi_tp;
            TextView tvWifiTp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWifiTp == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after both lookups succeed. A root of another
            // type throws ClassCastException here, not the missing-view error.
            return new BjyPbLayoutWifiBinding((ConstraintLayout) rootView, ivWifi, tvWifiTp);
        }
        // Message built from getResourceName of the id that failed. It runs only after a break,
        // never when both children were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
