/*
 * Binds the views of the setting-preview dialog layout. bind looks up each required child by id in
 * turn and throws as soon as one is missing. inflate builds the layout, adds it to the parent only
 * on request, then runs the same bind.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

/**
 * Holds the views of bjy_fragment_setting_preview_dialog: the container of the settings page and
 * its close button.
 */
public final class BjyFragmentSettingPreviewDialogBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView closeIv;

    public final FrameLayout settingContainer;

    private BjyFragmentSettingPreviewDialogBinding(RelativeLayout rootView, ImageView closeIv, FrameLayout settingContainer) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.settingContainer = settingContainer;
    }

    public static BjyFragmentSettingPreviewDialogBinding bind(View rootView) {
        int id;
        // Each break missingId skips the return and lands on the throw below, with id still
        // holding the lookup that failed.
        missingId:
        {
            // id is set before each lookup, so after a break it names the missing view; if
            // setting_container is absent, the message names setting_container.
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }
            id = R.id.setting_container;
            FrameLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingContainer == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new BjyFragmentSettingPreviewDialogBinding((RelativeLayout) rootView, closeIv, settingContainer);
        }
        // Turns the numeric id into its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyFragmentSettingPreviewDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses the parent for layout params, but leaves adding
        // to the next step.
        View root = inflater.inflate(R.layout.bjy_fragment_setting_preview_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
