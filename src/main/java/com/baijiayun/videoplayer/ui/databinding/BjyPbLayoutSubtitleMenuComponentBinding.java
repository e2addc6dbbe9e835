/*
 * Binds the bjy_pb_layout_subtitle_menu_component layout, whose FrameLayout root holds six
 * AppCompatImageViews, a RecyclerView, a LinearLayout container and a Switch. inflate builds the
 * tree and passes the root to bind, which looks up all nine children in a fixed order and fails at
 * the first absent one. The private constructor stores them in public final fields, so the holder
 * is complete and unchanging once returned. Callers drive the menu through these fields and mount
 * getRoot.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutSubtitleMenuComponentBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The six check images are separate fields, not an array, so code that treats them as a group
     * has to list them one by one, subtitleCheckIv1 through subtitleCheckIv6.
     */
    public final AppCompatImageView subtitleCheckIv1;

    public final AppCompatImageView subtitleCheckIv2;

    public final AppCompatImageView subtitleCheckIv3;

    public final AppCompatImageView subtitleCheckIv4;

    public final AppCompatImageView subtitleCheckIv5;

    public final AppCompatImageView subtitleCheckIv6;

    public final RecyclerView subtitleListView;

    public final LinearLayout subtitleMenuContainer;

    public final Switch subtitleSwitch;

    private BjyPbLayoutSubtitleMenuComponentBinding(FrameLayout rootView,
            AppCompatImageView subtitleCheckIv1, AppCompatImageView subtitleCheckIv2,
            AppCompatImageView subtitleCheckIv3, AppCompatImageView subtitleCheckIv4,
            AppCompatImageView subtitleCheckIv5, AppCompatImageView subtitleCheckIv6,
            RecyclerView subtitleListView, LinearLayout subtitleMenuContainer,
            Switch subtitleSwitch) {
        this.rootView = rootView;
        this.subtitleCheckIv1 = subtitleCheckIv1;
        this.subtitleCheckIv2 = subtitleCheckIv2;
        this.subtitleCheckIv3 = subtitleCheckIv3;
        this.subtitleCheckIv4 = subtitleCheckIv4;
        this.subtitleCheckIv5 = subtitleCheckIv5;
        this.subtitleCheckIv6 = subtitleCheckIv6;
        this.subtitleListView = subtitleListView;
        this.subtitleMenuContainer = subtitleMenuContainer;
        this.subtitleSwitch = subtitleSwitch;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BjyPbLayoutSubtitleMenuComponentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbLayoutSubtitleMenuComponentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, then added with addView only when asked. The parent
        // still supplies layout params, and a null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(R.layout.bjy_pb_layout_subtitle_menu_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyPbLayoutSubtitleMenuComponentBinding bind(View rootView) {

        int id;
        // bind stops at the first child whose lookup returns null. The break leaves id set to that
        // child's id for the exception message, so with several views absent only the earliest in
        // this order is reported.
        missingId: {
            // ViewBindings.findChildViewById searches the root's descendants and returns null on
            // no match. The cast then requires an AppCompatImageView; another view type with this
            // id throws ClassCastException instead.
            id = R.id.subtitle_check_iv_1;
            AppCompatImageView subtitleCheckIv1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleCheckIv1 == null) {
                break missingId;
            }

            id = R.id.subtitle_check_iv_2;
            AppCompatImageView subtitleCheckIv2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleCheckIv2 == null) {
                break missingId;
            }

            id = R.id.subtitle_check_iv_3;
            AppCompatImageView subtitleCheckIv3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleCheckIv3 == null) {
                break missingId;
            }

            id = R.id.subtitle_check_iv_4;
            AppCompatImageView subtitleCheckIv4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleCheckIv4 == null) {
                break missingId;
            }

            id = R.id.subtitle_check_iv_5;
            AppCompatImageView subtitleCheckIv5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleCheckIv5 == null) {
                break missingId;
            }

            id = R.id.subtitle_check_iv_6;
            AppCompatImageView subtitleCheckIv6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleCheckIv6 == null) {
                break missingId;
            }

            id = R.id.subtitle_list_view;
            RecyclerView subtitleListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleListView == null) {
                break missingId;
            }

            // The container is found by id like the other children, so the check images, list and
            // switch can sit inside it; findChildViewById searches the whole subtree under the
            // root.
            id = R.id.subtitle_menu_container;
            LinearLayout subtitleMenuContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (subtitleMenuContainer == null) {
                break missingId;
            }

            id = R.id.subtitle_switch;
            Switch subtitleSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (subtitleSwitch == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all nine lookups succeed. A root of
            // another type throws ClassCastException at this point.
            return new BjyPbLayoutSubtitleMenuComponentBinding((FrameLayout) rootView, subtitleCheckIv1,
                    subtitleCheckIv2, subtitleCheckIv3, subtitleCheckIv4, subtitleCheckIv5, subtitleCheckIv6,
                    subtitleListView, subtitleMenuContainer, subtitleSwitch);
        }
        // Reached only through a break in the block above, so id always holds the resource id
        // whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
