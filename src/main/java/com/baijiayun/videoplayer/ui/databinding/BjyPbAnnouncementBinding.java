/*
 * Binds an announcement panel with a ConstraintLayout root, an empty-state ViewStub and two text
 * views. inflate loads the layout and passes its root to bind. bind looks the three children up in
 * a fixed order and throws NullPointerException naming the first one that is absent. The stub is
 * only referenced here; nothing in this class inflates it.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbAnnouncementBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * If the stub is later inflated, it removes itself from the hierarchy, and this field keeps
     * pointing at the stub rather than at the inflated content.
     */
    public final ViewStub emptyAnnouncementLayout;
    public final TextView tvAnnouncementNoticeInfo;
    public final TextView tvAnnouncementNoticeInfoTips;

    private BjyPbAnnouncementBinding(ConstraintLayout constraintLayout, ViewStub viewStub, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.emptyAnnouncementLayout = viewStub;
        this.tvAnnouncementNoticeInfo = textView;
        this.tvAnnouncementNoticeInfoTips = textView2;
    }

    public static BjyPbAnnouncementBinding bind(View view) {
        int id = R.id.empty_announcement_layout;
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
        if (viewStub != null) {
            id = R.id.tv_announcement_notice_info;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_announcement_notice_info_tips;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The root is cast, not looked up, so a root that is not a ConstraintLayout
                    // fails with ClassCastException, and only after all three children were found.
                    return new BjyPbAnnouncementBinding((ConstraintLayout) view, viewStub, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, the inflated root is neither attached nor given layout parameters from a
     * parent.
     */
    public static BjyPbAnnouncementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BjyPbAnnouncementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to build layout parameters. Attaching is done afterwards and
        // only when attachToParent is true, which needs a non-null viewGroup or addView throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.bjy_pb_announcement, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
