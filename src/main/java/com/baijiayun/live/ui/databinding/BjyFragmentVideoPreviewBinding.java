/*
 * Binds the video preview layout to typed fields. inflate loads
 * R.layout.bjy_fragment_video_preview, optionally adds it to a parent, and passes the result to
 * bind. bind looks up seven child views by id and stores them with the ConstraintLayout root. The
 * lookups run in a fixed order and stop at the first one that returns null. At that point the id
 * variable still holds the failed view's id, which is turned into a resource name for the
 * NullPointerException. Callers read the public final fields and getRoot, which are never
 * reassigned after construction.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.live.ui.R;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;

public final class BjyFragmentVideoPreviewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView beautyTv;

    public final TextView cameraSettingTv;

    public final LPCameraView cameraView;

    public final ConstraintLayout itemStatusPlaceholderContainer;

    public final ImageView itemStatusPlaceholderIv;

    public final TextView itemStatusPlaceholderTv;

    public final Button startClassBtn;

    private BjyFragmentVideoPreviewBinding(
            ConstraintLayout rootView,
            TextView beautyTv,
            TextView cameraSettingTv,
            LPCameraView cameraView,
            ConstraintLayout itemStatusPlaceholderContainer,
            ImageView itemStatusPlaceholderIv,
            TextView itemStatusPlaceholderTv,
            Button startClassBtn
    ) {
        this.rootView = rootView;
        this.beautyTv = beautyTv;
        this.cameraSettingTv = cameraSettingTv;
        this.cameraView = cameraView;
        this.itemStatusPlaceholderContainer = itemStatusPlaceholderContainer;
        this.itemStatusPlaceholderIv = itemStatusPlaceholderIv;
        this.itemStatusPlaceholderTv = itemStatusPlaceholderTv;
        this.startClassBtn = startClassBtn;
    }

    /**
     * The labeled block lets each failed lookup jump past the constructor call with a single
     * break, and id is assigned before every lookup so it names the view that failed. Example: if
     * beauty_tv and camera_setting_tv are found but camera_view is not, the break leaves id equal
     * to R.id.camera_view and the message names camera_view. The root is cast to ConstraintLayout
     * only after all seven are found, so a wrong root type surfaces as ClassCastException, not as
     * a missing view.
     */
    public static BjyFragmentVideoPreviewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.beauty_tv;
            TextView beautyTv = ViewBindings.findChildViewById(rootView, id);
            if (beautyTv == null) {
                break missingId;
            }
            id = R.id.camera_setting_tv;
            TextView cameraSettingTv = ViewBindings.findChildViewById(rootView, id);
            if (cameraSettingTv == null) {
                break missingId;
            }
            id = R.id.camera_view;
            LPCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }
            id = R.id.item_status_placeholder_container;
            ConstraintLayout itemStatusPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemStatusPlaceholderContainer == null) {
                break missingId;
            }
            id = R.id.item_status_placeholder_iv;
            ImageView itemStatusPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
            if (itemStatusPlaceholderIv == null) {
                break missingId;
            }
            id = R.id.item_status_placeholder_tv;
            TextView itemStatusPlaceholderTv = ViewBindings.findChildViewById(rootView, id);
            if (itemStatusPlaceholderTv == null) {
                break missingId;
            }
            id = R.id.start_class_btn;
            Button startClassBtn = ViewBindings.findChildViewById(rootView, id);
            if (startClassBtn == null) {
                break missingId;
            }
            return new BjyFragmentVideoPreviewBinding((ConstraintLayout) rootView, beautyTv, cameraSettingTv, cameraView, itemStatusPlaceholderContainer, itemStatusPlaceholderIv, itemStatusPlaceholderTv, startClassBtn);
        }
        // Only reached after a failed lookup; the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyFragmentVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply the XML root's
        // layout params. The view is added separately, so bind always receives the inflated layout
        // root rather than the parent. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.bjy_fragment_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BjyFragmentVideoPreviewBinding.bind(root);
    }

    public static BjyFragmentVideoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
