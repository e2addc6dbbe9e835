/*
 * Wraps the simple text dialog layout, a RelativeLayout holding a title text, an info text and an
 * OK button, and exposes those three views as final fields. Both inflate overloads build the view
 * tree and then call bind, and bind can also be called on a view that is already inflated. bind
 * resolves each child once, and the binding keeps those references together with the root.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyDialogSimpleTextBinding implements ViewBinding {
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
     * Throws NullPointerException when a required child is missing.
     */
    public static BjyDialogSimpleTextBinding bind(View rootView) {
        // id is reassigned before each lookup. When the labeled block is left by break, it still
        // holds the ID that failed, and the throw below reports that ID.
        int id;
        // A break from any of the three checks skips the return and lands on the throw. The
        // success path returns from inside the block.
        missingId: {
            id = R.id.btn_dialog_ok;
            Button btnDialogOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogOk == null) {
                break missingId;
            }

            id = R.id.tv_dialog_info;
            TextView tvDialogInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogInfo == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }
            // This is reached only when all three children were found. The cast assumes the
            // layout's top element is a RelativeLayout, and any other root type throws
            // ClassCastException here.
            return new BjyDialogSimpleTextBinding((RelativeLayout) rootView, btnDialogOk, tvDialogInfo, tvDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyDialogSimpleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyDialogSimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent without adding the view. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.bjy_dialog_simple_text, parent, false);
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
