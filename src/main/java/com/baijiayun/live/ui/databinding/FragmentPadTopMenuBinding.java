/*
 * Binds the pad top menu layout, R.layout.fragment_pad_top_menu, to twelve typed child fields
 * under a RelativeLayout root: three CheckedTextViews, seven TextViews, an AppCompatImageView and
 * a LinearLayout. inflate loads the layout, optionally adds it to a parent, and calls bind. bind
 * looks every child up in a fixed order and builds the binding only when all twelve are present. A
 * missing child raises NullPointerException naming its resource, and the public final fields are
 * never reassigned after construction.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.live.ui.R;

/**
 * Every reference is final and set once by the private constructor, so instances come only from
 * bind or the inflate overloads.
 */
public final class FragmentPadTopMenuBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Typed as CheckedTextView, as are the record and screen mirror fields, so callers get the
     * Checkable setChecked and isChecked methods on these three without casting.
     */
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

    /**
     * Argument order matches the call in bind: after the root, the twelve child views come
     * alphabetically by field name. Adding a view means updating the fields, this parameter list
     * and that call in step.
     */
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
     * The lookups follow the same alphabetical order, and id is updated before each one, so the
     * first missing view in that order is the one reported. Example: if the share and title views
     * are both missing, the break happens at share with id equal to
     * R.id.fragment_pad_top_menu_share, and title is never looked up. The label and the String
     * named missingId can share a name because Java keeps labels and variables in separate
     * namespaces.
     */
    public static FragmentPadTopMenuBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.fragment_pad_top_menu_broadcast;
            CheckedTextView fragmentPadTopMenuBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuBroadcast == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_downlossrate;
            TextView fragmentPadTopMenuDownlossrate = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuDownlossrate == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_exit;
            AppCompatImageView fragmentPadTopMenuExit = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuExit == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_icon_container;
            LinearLayout fragmentPadTopMenuIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuIconContainer == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_record;
            CheckedTextView fragmentPadTopMenuRecord = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuRecord == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_report;
            TextView fragmentPadTopMenuReport = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuReport == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_screen_mirror;
            CheckedTextView fragmentPadTopMenuScreenMirror = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuScreenMirror == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_setting;
            TextView fragmentPadTopMenuSetting = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuSetting == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_share;
            TextView fragmentPadTopMenuShare = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuShare == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_time;
            TextView fragmentPadTopMenuTime = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuTime == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_title;
            TextView fragmentPadTopMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuTitle == null) {
                break missingId;
            }
            id = R.id.fragment_pad_top_menu_uplossrate;
            TextView fragmentPadTopMenuUplossrate = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuUplossrate == null) {
                break missingId;
            }
            // The RelativeLayout cast happens only after all twelve lookups succeed, so a root of
            // another type throws ClassCastException here rather than reporting a missing view.
            return new FragmentPadTopMenuBinding((RelativeLayout) rootView, fragmentPadTopMenuBroadcast, fragmentPadTopMenuDownlossrate, fragmentPadTopMenuExit, fragmentPadTopMenuIconContainer, fragmentPadTopMenuRecord, fragmentPadTopMenuReport, fragmentPadTopMenuScreenMirror, fragmentPadTopMenuSetting, fragmentPadTopMenuShare, fragmentPadTopMenuTime, fragmentPadTopMenuTitle, fragmentPadTopMenuUplossrate);
        }
        // Only reached after a failed lookup. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentPadTopMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false gives bind the layout root itself. With a non-null
        // parent, the XML layout params are still resolved against that parent before addView,
        // which needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pad_top_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentPadTopMenuBinding.bind(root);
    }

    /**
     * Same as the three-argument form with a null parent and no attaching; the root then lacks
     * parent-derived layout params.
     */
    public static FragmentPadTopMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
