package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * Binds bjy_fragment_eva: a progress bar and a BJWebViewImpl under a LinearLayout root.
 */
public final class BjyFragmentEvaBinding implements ConsumerAdapter {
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
     * ClassCastException. A missing child gives null after logging its resource name.
     */
    public static BjyFragmentEvaBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.pb_web_view_eva;
            ProgressBar pbWebViewEva = (ProgressBar) i_2.o(id, rootView);
            if (pbWebViewEva == null) {
                break missingId;
            }

            id = R.id.wv_eva_main;
            BJWebViewImpl wvEvaMain = (BJWebViewImpl) i_2.o(id, rootView);
            if (wvEvaMain == null) {
                break missingId;
            }
            return new BjyFragmentEvaBinding((LinearLayout) rootView, pbWebViewEva, wvEvaMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        Logger2.error("Missing required view with ID: ".concat(missingId));
        return null;
    }

    public static BjyFragmentEvaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyFragmentEvaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. attachToParent true needs a non-null parent, or addView throws.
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
