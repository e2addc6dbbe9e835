/*
 * Binds the double announcement layout, a RelativeLayout with an image view, a delimiter view and
 * six text views. bind looks up all eight children in a fixed order and fails on the first one
 * that is absent. The constructor is private and called only after every check passes, so a
 * returned binding never has a null field. Both inflate overloads end in bind, and callers then
 * reach the views through the public final fields.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementDoubleAnnBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppCompatImageView ivDoubleAnnDown;

    /**
     * Typed as a plain View because its lookup has no cast, so a view of any type with this ID is
     * accepted.
     */
    public final View tvAnnouncementDoubleGroupDelimiter;

    public final TextView tvAnnouncementDoubleGroupTitle2;

    public final TextView tvAnnouncementDoubleInfoTips;

    public final TextView tvAnnouncementNoticeGroupInfo;

    public final TextView tvAnnouncementNoticeInfo;

    public final TextView tvAnnouncementNoticeInfoTips;

    public final TextView tvDoubleAnnInfo;

    private BjyFragmentAnnouncementDoubleAnnBinding(RelativeLayout rootView,
                                                    AppCompatImageView ivDoubleAnnDown, View tvAnnouncementDoubleGroupDelimiter,
                                                    TextView tvAnnouncementDoubleGroupTitle2, TextView tvAnnouncementDoubleInfoTips,
                                                    TextView tvAnnouncementNoticeGroupInfo, TextView tvAnnouncementNoticeInfo,
                                                    TextView tvAnnouncementNoticeInfoTips, TextView tvDoubleAnnInfo) {
        this.rootView = rootView;
        this.ivDoubleAnnDown = ivDoubleAnnDown;
        this.tvAnnouncementDoubleGroupDelimiter = tvAnnouncementDoubleGroupDelimiter;
        this.tvAnnouncementDoubleGroupTitle2 = tvAnnouncementDoubleGroupTitle2;
        this.tvAnnouncementDoubleInfoTips = tvAnnouncementDoubleInfoTips;
        this.tvAnnouncementNoticeGroupInfo = tvAnnouncementNoticeGroupInfo;
        this.tvAnnouncementNoticeInfo = tvAnnouncementNoticeInfo;
        this.tvAnnouncementNoticeInfoTips = tvAnnouncementNoticeInfoTips;
        this.tvDoubleAnnInfo = tvDoubleAnnInfo;
    }

    /**
     * Looks up the eight children in declaration order and stops at the first null. The name in
     * the NullPointerException is always that first missing child, even if later ones are also
     * absent.
     */
    public static BjyFragmentAnnouncementDoubleAnnBinding bind(View rootView) {
        // For example, if the first three children are found and tv_announcement_double_info_tips
        // is not, id holds R.id.tv_announcement_double_info_tips when the block is left. The later
        // lookups are never made.
        int id;
        // The labeled block is a single exit for all eight failed checks. break skips the
        // constructor call and falls through to the throw.
        missingId: {
            id = R.id.iv_double_ann_down;
            // A null result passes the cast. A non-null view with this ID that is not an
            // AppCompatImageView throws ClassCastException before the null check is reached.
            AppCompatImageView ivDoubleAnnDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDoubleAnnDown == null) {
                break missingId;
            }

            id = R.id.tv_announcement_double_group_delimiter;
            View tvAnnouncementDoubleGroupDelimiter = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementDoubleGroupDelimiter == null) {
                break missingId;
            }

            id = R.id.tv_announcement_double_group_title2;
            TextView tvAnnouncementDoubleGroupTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementDoubleGroupTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_announcement_double_info_tips;
            TextView tvAnnouncementDoubleInfoTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementDoubleInfoTips == null) {
                break missingId;
            }

            id = R.id.tv_announcement_notice_group_info;
            TextView tvAnnouncementNoticeGroupInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementNoticeGroupInfo == null) {
                break missingId;
            }

            id = R.id.tv_announcement_notice_info;
            TextView tvAnnouncementNoticeInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementNoticeInfo == null) {
                break missingId;
            }

            id = R.id.tv_announcement_notice_info_tips;
            TextView tvAnnouncementNoticeInfoTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementNoticeInfoTips == null) {
                break missingId;
            }

            id = R.id.tv_double_ann_info;
            TextView tvDoubleAnnInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDoubleAnnInfo == null) {
                break missingId;
            }
            // The root cast requires a RelativeLayout root, matching the return type of getRoot.
            return new BjyFragmentAnnouncementDoubleAnnBinding((RelativeLayout) rootView, ivDoubleAnnDown,
                    tvAnnouncementDoubleGroupDelimiter, tvAnnouncementDoubleGroupTitle2,
                    tvAnnouncementDoubleInfoTips, tvAnnouncementNoticeGroupInfo,
                    tvAnnouncementNoticeInfo, tvAnnouncementNoticeInfoTips, tvDoubleAnnInfo);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyFragmentAnnouncementDoubleAnnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyFragmentAnnouncementDoubleAnnBinding inflate(LayoutInflater inflater,
                                                                  ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the returned view is the
        // layout's own root rather than the parent. bind and getRoot need that root.
        View root = inflater.inflate(R.layout.bjy_fragment_announcement_double_ann, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind throws, the view has already been added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
