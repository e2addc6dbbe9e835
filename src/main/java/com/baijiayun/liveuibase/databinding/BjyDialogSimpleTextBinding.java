package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * Binds the views of bjy_dialog_simple_text. All fields are set once in the private constructor
 * and never reassigned.
 */
public final class BjyDialogSimpleTextBinding implements ConsumerAdapter {
    private final RelativeLayout rootView;

    public final Button btnDialogOk;

    public final TextView tvDialogInfo;

    public final TextView tvDialogTitle;

    private BjyDialogSimpleTextBinding(RelativeLayout rootView, Button btnDialogOk, TextView tvDialogInfo,
                                       TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogOk = btnDialogOk;
        this.tvDialogInfo = tvDialogInfo;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * Returns null instead of throwing when a required child is missing, so callers must check the
     * result before using any field.
     */
    public static BjyDialogSimpleTextBinding bind(View rootView) {
        // Reassigned before each lookup so that, after a break, it holds the ID of the first child
        // that was not found.
        int id;
        missingId: {
            id = R.id.btn_dialog_ok;
            Button btnDialogOk = (Button) i_2.o(id, rootView);
            if (btnDialogOk == null) {
                break missingId;
            }

            id = R.id.tv_dialog_info;
            TextView tvDialogInfo = (TextView) i_2.o(id, rootView);
            if (tvDialogInfo == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = (TextView) i_2.o(id, rootView);
            if (tvDialogTitle == null) {
                break missingId;
            }
            // Requires the layout root to be a RelativeLayout. Any other root type throws
            // ClassCastException here.
            return new BjyDialogSimpleTextBinding((RelativeLayout) rootView, btnDialogOk, tvDialogInfo, tvDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        Logger2.error("Missing required view with ID: ".concat(missingId));
        return null;
    }

    public static BjyDialogSimpleTextBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static BjyDialogSimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false lets the parent supply layout params without adding the view. Adding
        // happens below, so the root is attached at most once.
        View root = inflater.inflate(R.layout.bjy_dialog_simple_text, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
