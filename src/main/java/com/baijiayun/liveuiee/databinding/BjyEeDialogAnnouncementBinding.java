/*
 * Binds the announcement dialog layout: a LinearLayout root plus eight child views, including
 * exit, edit, cancel and send controls and a title. The inflate overloads inflate
 * R.layout.bjy_ee_dialog_announcement and delegate to bind. bind resolves the children one by one
 * and builds the binding only if none is missing; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuiee.R;


/**
 * All public fields are final and non-null once constructed, so callers can attach listeners to
 * them without null checks.
 */
public final class BjyEeDialogAnnouncementBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout after all child lookups, so a root of another type
     * surfaces as a ClassCastException only when every child was found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView announcementExit;

    /**
     * A FrameLayout, so it can hold whatever content view the dialog's owner adds into it.
     */
    @NonNull
    public final FrameLayout flAnnouncement;

    @NonNull
    public final RelativeLayout rlAnnouncementContainer;

    @NonNull
    public final TextView tvAnnouncementEditButton;

    @NonNull
    public final TextView tvAnnouncementEditCancel;

    /**
     * Despite its tv prefix, this field holds a ConstraintLayout, not a TextView. bind casts the
     * view to ConstraintLayout to match.
     */
    @NonNull
    public final ConstraintLayout tvAnnouncementEditLayout;

    @NonNull
    public final TextView tvAnnouncementEditSend;

    @NonNull
    public final TextView tvAnnouncementTitle;

    /**
     * Stores the references only. The guarantee that none is null comes from bind's checks.
     */
    private BjyEeDialogAnnouncementBinding(@NonNull LinearLayout rootView,
                                           @NonNull AppCompatImageView announcementExit,
                                           @NonNull FrameLayout flAnnouncement,
                                           @NonNull RelativeLayout rlAnnouncementContainer,
                                           @NonNull TextView tvAnnouncementEditButton,
                                           @NonNull TextView tvAnnouncementEditCancel,
                                           @NonNull ConstraintLayout tvAnnouncementEditLayout,
                                           @NonNull TextView tvAnnouncementEditSend,
                                           @NonNull TextView tvAnnouncementTitle) {
        this.rootView = rootView;
        this.announcementExit = announcementExit;
        this.flAnnouncement = flAnnouncement;
        this.rlAnnouncementContainer = rlAnnouncementContainer;
        this.tvAnnouncementEditButton = tvAnnouncementEditButton;
        this.tvAnnouncementEditCancel = tvAnnouncementEditCancel;
        this.tvAnnouncementEditLayout = tvAnnouncementEditLayout;
        this.tvAnnouncementEditSend = tvAnnouncementEditSend;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyEeDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it. parent is
     * still handed to the inflater so the root gets layout params matching that container.
     */
    @NonNull
    public static BjyEeDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_ee_dialog_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. The first one that returns null ends the block with id still
     * holding that view's resource id.
     */
    @NonNull
    public static BjyEeDialogAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // The label and the later String local are both named missingId. This is legal because
        // labels do not share a namespace with variables.
        missingId: {
            // id is set before each lookup so that the throw below can name the exact view that
            // was not found.
            id = R.id.announcement_exit;
            AppCompatImageView announcementExit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (announcementExit == null) {
                break missingId;
            }

            id = R.id.fl_announcement;
            FrameLayout flAnnouncement = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAnnouncement == null) {
                break missingId;
            }

            id = R.id.rl_announcement_container;
            RelativeLayout rlAnnouncementContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAnnouncementContainer == null) {
                break missingId;
            }

            id = R.id.tv_announcement_edit_button;
            TextView tvAnnouncementEditButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementEditButton == null) {
                break missingId;
            }

            id = R.id.tv_announcement_edit_cancel;
            TextView tvAnnouncementEditCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementEditCancel == null) {
                break missingId;
            }

            id = R.id.tv_announcement_edit_layout;
            ConstraintLayout tvAnnouncementEditLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementEditLayout == null) {
                break missingId;
            }

            id = R.id.tv_announcement_edit_send;
            TextView tvAnnouncementEditSend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementEditSend == null) {
                break missingId;
            }

            id = R.id.tv_announcement_title;
            TextView tvAnnouncementTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementTitle == null) {
                break missingId;
            }

            // Reached only if all eight lookups returned non-null views.
            return new BjyEeDialogAnnouncementBinding((LinearLayout) rootView, announcementExit, flAnnouncement,
                    rlAnnouncementContainer, tvAnnouncementEditButton, tvAnnouncementEditCancel,
                    tvAnnouncementEditLayout, tvAnnouncementEditSend, tvAnnouncementTitle);
        }
        // getResourceName gives the package:type/entry form of the id, which makes the exception
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
