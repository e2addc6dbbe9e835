/*
 * Binds the bjy_pb_layout_timer_showy layout, a RelativeLayout root holding a logo ImageView and a
 * time TextView. inflate builds the tree and hands it to bind, which takes the root itself as the
 * background layout and looks up the other two by id. The result exposes three public final fields
 * plus getRoot, and two of these point at the same view.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutTimerShowyBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout instance as rootView, so changes made through this field
     * also change what getRoot returns.
     */
    public final RelativeLayout dialogTimerShowyBg;

    public final ImageView dialogTimerShowyLogo;

    public final TextView dialogTimerShowyTime;

    private BjyPbLayoutTimerShowyBinding(RelativeLayout rootView,
            RelativeLayout dialogTimerShowyBg, ImageView dialogTimerShowyLogo,
            TextView dialogTimerShowyTime) {
        this.rootView = rootView;
        this.dialogTimerShowyBg = dialogTimerShowyBg;
        this.dialogTimerShowyLogo = dialogTimerShowyLogo;
        this.dialogTimerShowyTime = dialogTimerShowyTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BjyPbLayoutTimerShowyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbLayoutTimerShowyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation keeps the parent's layout params; addView then attaches only when
        // asked. A null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.bjy_pb_layout_timer_showy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyPbLayoutTimerShowyBinding bind(View rootView) {

        int id;
        missingId: {
            // The root view itself serves as the background layout
            RelativeLayout dialogTimerShowyBg = (RelativeLayout) rootView;

            // If rootView is not a RelativeLayout, the cast above throws before any lookup, so a
            // wrong root never reaches the throw below.
            id = R.id.dialog_timer_showy_logo;
            // ViewBindings.findChildViewById searches only below the root, not the root itself,
            // which is why the background is taken by casting rather than by lookup. Only the logo
            // and time are checked, in that order.
            ImageView dialogTimerShowyLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTimerShowyLogo == null) {
                break missingId;
            }

            id = R.id.dialog_timer_showy_time;
            TextView dialogTimerShowyTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTimerShowyTime == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as dialogTimerShowyBg, so both
            // fields end up holding the same object.
            return new BjyPbLayoutTimerShowyBinding((RelativeLayout) rootView, dialogTimerShowyBg, dialogTimerShowyLogo,
                    dialogTimerShowyTime);
        }
        // Only the two looked-up children can reach this line, so the message names either
        // dialog_timer_showy_logo or dialog_timer_showy_time.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
