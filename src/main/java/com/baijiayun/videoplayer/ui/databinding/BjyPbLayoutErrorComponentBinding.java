/*
 * Binds the error layout's three required TextViews and its LinearLayout root into one object. It
 * follows the same inflate-then-bind path as the other bindings: each id is looked up in order,
 * and the first missing one aborts with a NullPointerException naming it.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutErrorComponentBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView errorCodeTv;

    public final TextView errorMsgTv;

    /**
     * Button extends TextView, so a Button in the layout with this id would also satisfy bind's
     * cast.
     */
    public final TextView retryBtn;

    /**
     * Private, so instances come only from bind. All three child arguments are TextViews, so
     * swapping any two still compiles but puts each view into the other's field.
     */
    private BjyPbLayoutErrorComponentBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.errorCodeTv = textView;
        this.errorMsgTv = textView2;
        this.retryBtn = textView3;
    }

    // Looks up every required child view; on the first missing one, reports its resource name and returns null.
    public static BjyPbLayoutErrorComponentBinding bind(View view) {
        // id always holds the id being looked up. If error_msg_tv is missing, id is
        // R.id.error_msg_tv when the throw runs.
        int id = R.id.error_code_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.error_msg_tv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.retry_btn;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    // The root is cast to LinearLayout only after all three children are found. A
                    // root of another type throws ClassCastException here.
                    return new BjyPbLayoutErrorComponentBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With attachToParent true the parent must be non-null, and the view stays added even if bind
     * then returns null.
     */
    public static BjyPbLayoutErrorComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.bjy_pb_layout_error_component, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BjyPbLayoutErrorComponentBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and false: the returned root is unattached and carries no parent-derived
        // LayoutParams.
        return inflate(layoutInflater, null, false);
    }
}
