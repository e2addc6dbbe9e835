/*
 * Binds a dialog frame: a LinearLayout root with a title container holding title and edit text
 * views, plus a FrameLayout for content. inflate loads the layout, optionally adds it to a parent,
 * and calls bind. bind resolves the four children one after another. The first child not found
 * makes bind throw NullPointerException with that child's resource name; a child of the wrong type
 * instead throws ClassCastException at its cast.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbDialogBaseBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final FrameLayout dialogBaseContent;
    public final TextView dialogBaseEdit;
    public final TextView dialogBaseTitle;
    /**
     * Resolved last, and lookup order decides which id is reported when several are missing. For
     * example, with both the title and its container absent, the message names dialog_base_title.
     */
    public final RelativeLayout dialogBaseTitleContainer;

    private BjyPbDialogBaseBinding(LinearLayout linearLayout, FrameLayout frameLayout, TextView textView, TextView textView2, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.dialogBaseContent = frameLayout;
        this.dialogBaseEdit = textView;
        this.dialogBaseTitle = textView2;
        this.dialogBaseTitleContainer = relativeLayout;
    }

    public static BjyPbDialogBaseBinding bind(View view) {
        int id = R.id.dialog_base_content;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.dialog_base_edit;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.dialog_base_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.dialog_base_title_container;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        return new BjyPbDialogBaseBinding((LinearLayout) view, frameLayout, textView, textView2, relativeLayout);
                    }
                }
            }
        }
        // id still holds the id whose lookup returned null, because each branch assigns it before
        // searching. getResourceName turns it into a package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BjyPbDialogBaseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the exact view bind received, typed as LinearLayout as the ViewBinding contract
     * allows.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BjyPbDialogBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root rather than the parent;
        // the manual addView below restores attaching when it is requested.
        View inflate = layoutInflater.inflate(R.layout.bjy_pb_dialog_base, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
