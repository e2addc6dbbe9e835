/*
 * Binds the bjy_fragment_eva layout, a LinearLayout containing a progress bar and a BJWebViewImpl
 * web view. inflate creates the views and routes them through bind, which requires both children.
 * The returned binding exposes them as final fields alongside the root.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class BjyFragmentEvaBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ProgressBar pbWebViewEva;

    public final BJWebViewImpl wvEvaMain;

    private BjyFragmentEvaBinding(LinearLayout rootView, ProgressBar pbWebViewEva, BJWebViewImpl wvEvaMain) {
        this.rootView = rootView;
        this.pbWebViewEva = pbWebViewEva;
        this.wvEvaMain = wvEvaMain;
    }

    /**
     * Both children are required. The web view must be a BJWebViewImpl, or the cast throws
     * ClassCastException. A missing child throws NullPointerException naming its resource name.
     */
    public static BjyFragmentEvaBinding bind(View rootView) {
        // With only two lookups, the name thrown is either that of pb_web_view_eva or that of
        // wv_eva_main, whichever is checked first and found missing.
        int id;
        missingId: {
            id = R.id.pb_web_view_eva;
            ProgressBar pbWebViewEva = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbWebViewEva == null) {
                break missingId;
            }

            id = R.id.wv_eva_main;
            BJWebViewImpl wvEvaMain = (BJWebViewImpl) ViewBindings.findChildViewById(rootView, id);
            if (wvEvaMain == null) {
                break missingId;
            }
            // Both children are non-null here. The root is cast to LinearLayout, so a layout with
            // a different root type throws ClassCastException.
            return new BjyFragmentEvaBinding((LinearLayout) rootView, pbWebViewEva, wvEvaMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyFragmentEvaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyFragmentEvaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself. Attaching, if
        // requested, happens next and needs parent to be non-null.
        View root = inflater.inflate(R.layout.bjy_fragment_eva, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
