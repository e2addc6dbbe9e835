/*
 * Binds the blank announcement tips layout, a RelativeLayout with one notice text view. inflate
 * creates the view tree and passes it to bind, which finds the single required child. The returned
 * binding keeps the root and that text view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementBlankTipsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvAnnouncementBlankNoticeInfo;

    private BjyFragmentAnnouncementBlankTipsBinding(RelativeLayout rootView,
            TextView tvAnnouncementBlankNoticeInfo) {
        this.rootView = rootView;
        this.tvAnnouncementBlankNoticeInfo = tvAnnouncementBlankNoticeInfo;
    }

    /**
     * Throws NullPointerException naming the missing ID when the notice text view is absent.
     * Otherwise the root must be a RelativeLayout.
     */
    public static BjyFragmentAnnouncementBlankTipsBinding bind(View rootView) {
        // There is only one lookup, so the only ID the throw can report is
        // R.id.tv_announcement_blank_notice_info.
        int id;
        missingId: {
            id = R.id.tv_announcement_blank_notice_info;
            TextView tvAnnouncementBlankNoticeInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementBlankNoticeInfo == null) {
                break missingId;
            }
            return new BjyFragmentAnnouncementBlankTipsBinding((RelativeLayout) rootView,
                    tvAnnouncementBlankNoticeInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyFragmentAnnouncementBlankTipsBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params are taken from a container and nothing is attached,
        // so the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    public static BjyFragmentAnnouncementBlankTipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_fragment_announcement_blank_tips, parent, false);
        // The view is added to parent before bind runs, so if bind throws, the view stays
        // attached. parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
