package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import adapters.ConsumerAdapter;

import com.aliyun.utils.ViewFinder;
import com.baijiayun.live.ui.R;

import logging.Logger2;

/**
 * Holds the twelve required views of fragment_pad_top_menu. An instance is only built when all
 * twelve are found, so none of its fields is null.
 */
public final class FragmentPadTopMenuBinding implements ConsumerAdapter {

    private final RelativeLayout rootView;

    public final CheckedTextView fragmentPadTopMenuBroadcast;

    public final TextView fragmentPadTopMenuDownlossrate;

    public final AppCompatImageView fragmentPadTopMenuExit;

    public final LinearLayout fragmentPadTopMenuIconContainer;

    public final CheckedTextView fragmentPadTopMenuRecord;

    public final TextView fragmentPadTopMenuReport;

    public final CheckedTextView fragmentPadTopMenuScreenMirror;

    public final TextView fragmentPadTopMenuSetting;

    public final TextView fragmentPadTopMenuShare;

    public final TextView fragmentPadTopMenuTime;

    public final TextView fragmentPadTopMenuTitle;

    public final TextView fragmentPadTopMenuUplossrate;

    private FragmentPadTopMenuBinding(
            RelativeLayout rootView,
            CheckedTextView fragmentPadTopMenuBroadcast,
            TextView fragmentPadTopMenuDownlossrate,
            AppCompatImageView fragmentPadTopMenuExit,
            LinearLayout fragmentPadTopMenuIconContainer,
            CheckedTextView fragmentPadTopMenuRecord,
            TextView fragmentPadTopMenuReport,
            CheckedTextView fragmentPadTopMenuScreenMirror,
            TextView fragmentPadTopMenuSetting,
            TextView fragmentPadTopMenuShare,
            TextView fragmentPadTopMenuTime,
            TextView fragmentPadTopMenuTitle,
            TextView fragmentPadTopMenuUplossrate
    ) {
        this.rootView = rootView;
        this.fragmentPadTopMenuBroadcast = fragmentPadTopMenuBroadcast;
        this.fragmentPadTopMenuDownlossrate = fragmentPadTopMenuDownlossrate;
        this.fragmentPadTopMenuExit = fragmentPadTopMenuExit;
        this.fragmentPadTopMenuIconContainer = fragmentPadTopMenuIconContainer;
        this.fragmentPadTopMenuRecord = fragmentPadTopMenuRecord;
        this.fragmentPadTopMenuReport = fragmentPadTopMenuReport;
        this.fragmentPadTopMenuScreenMirror = fragmentPadTopMenuScreenMirror;
        this.fragmentPadTopMenuSetting = fragmentPadTopMenuSetting;
        this.fragmentPadTopMenuShare = fragmentPadTopMenuShare;
        this.fragmentPadTopMenuTime = fragmentPadTopMenuTime;
        this.fragmentPadTopMenuTitle = fragmentPadTopMenuTitle;
        this.fragmentPadTopMenuUplossrate = fragmentPadTopMenuUplossrate;
    }

    /**
     * Lookups run in the alphabetical order of their ids, from broadcast to uplossrate. When
     * several views are absent, only the first in that order is reported. The RelativeLayout cast
     * of the root happens last, after every lookup has succeeded.
     */
    public static FragmentPadTopMenuBinding bind(View rootView) {
        int id;
        // Each lookup assigns id before searching, so breaking out of this block leaves id naming
        // the missing view. Any added lookup must keep the same order: assign, search, then check.
        missingId:
        {
            id = R.id.fragment_pad_top_menu_broadcast;
            CheckedTextView fragmentPadTopMenuBroadcast = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuBroadcast == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_downlossrate;
            TextView fragmentPadTopMenuDownlossrate = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuDownlossrate == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_exit;
            AppCompatImageView fragmentPadTopMenuExit = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuExit == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_icon_container;
            LinearLayout fragmentPadTopMenuIconContainer = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuIconContainer == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_record;
            CheckedTextView fragmentPadTopMenuRecord = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuRecord == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_report;
            TextView fragmentPadTopMenuReport = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuReport == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_screen_mirror;
            CheckedTextView fragmentPadTopMenuScreenMirror = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuScreenMirror == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_setting;
            TextView fragmentPadTopMenuSetting = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuSetting == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_share;
            TextView fragmentPadTopMenuShare = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuShare == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_time;
            TextView fragmentPadTopMenuTime = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuTime == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_title;
            TextView fragmentPadTopMenuTitle = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuTitle == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_uplossrate;
            TextView fragmentPadTopMenuUplossrate = ViewFinder.findViewById(id, rootView);
            if (fragmentPadTopMenuUplossrate == null) {
                break missingId;
            }
            // The arguments are positional and follow the field order. Several share a type, so
            // swapping two TextViews here would still compile but bind the wrong views.
            return new FragmentPadTopMenuBinding((RelativeLayout) rootView, fragmentPadTopMenuBroadcast, fragmentPadTopMenuDownlossrate, fragmentPadTopMenuExit, fragmentPadTopMenuIconContainer, fragmentPadTopMenuRecord, fragmentPadTopMenuReport, fragmentPadTopMenuScreenMirror, fragmentPadTopMenuSetting, fragmentPadTopMenuShare, fragmentPadTopMenuTime, fragmentPadTopMenuTitle, fragmentPadTopMenuUplossrate);
        }
        // Only reached after a failed lookup. getResourceName turns the numeric id into its
        // package:type/name form for the message. If Logger2.fail returns, callers get null.
        String missingId = rootView.getResources().getResourceName(id);
        Logger2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }

    /**
     * Inflating with attachToRoot false keeps the parent's layout params on the root without
     * adding it. addView then attaches it when asked, which requires a non-null parent.
     */
    public static FragmentPadTopMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pad_top_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentPadTopMenuBinding.bind(root);
    }

    /**
     * Without a parent, the root's layout_* attributes produce no LayoutParams.
     */
    public static FragmentPadTopMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
