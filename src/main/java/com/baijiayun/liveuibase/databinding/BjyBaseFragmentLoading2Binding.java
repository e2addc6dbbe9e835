/*
 * Inflates the bjy_base_fragment_loading2 layout, or wraps a view tree already inflated from it,
 * and keeps final references to its RelativeLayout root and four child views. One of these is a
 * ProgressBarWithNumber. Both inflate overloads end in bind, which looks each child up by id in a
 * fixed order and throws for the first one missing. A built instance holds only these references.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.loading.ProgressBarWithNumber;

public final class BjyBaseFragmentLoading2Binding implements ViewBinding {

    /**
     * Exposed through getRoot, which returns it as RelativeLayout rather than plain View.
     */
    private final RelativeLayout rootView;

    public final LinearLayout loadingProgressContainer;

    public final ImageView windowLoadingBgIv;

    public final ImageView windowLoadingLogoIv;

    /**
     * The view under window_loading_progressbar must be a ProgressBarWithNumber or a subclass, or
     * the cast in bind throws ClassCastException.
     */
    public final ProgressBarWithNumber windowLoadingProgressbar;

    /**
     * Private, reached only from bind after all four lookups succeed, so no field is null.
     */
    private BjyBaseFragmentLoading2Binding(
            RelativeLayout rootView,
            LinearLayout loadingProgressContainer,
            ImageView windowLoadingBgIv,
            ImageView windowLoadingLogoIv,
            ProgressBarWithNumber windowLoadingProgressbar) {
        this.rootView = rootView;
        this.loadingProgressContainer = loadingProgressContainer;
        this.windowLoadingBgIv = windowLoadingBgIv;
        this.windowLoadingLogoIv = windowLoadingLogoIv;
        this.windowLoadingProgressbar = windowLoadingProgressbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BjyBaseFragmentLoading2Binding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root without parent layout params and unattached.
        return inflate(inflater, null, false);
    }

    public static BjyBaseFragmentLoading2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with false and attaches by hand, so bind gets the layout's own root. A
        // given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.bjy_base_fragment_loading2, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when any of the four views is missing. The root cast
     * runs only after all lookups succeed.
     */
    public static BjyBaseFragmentLoading2Binding bind(View rootView) {
        // Leaving the block means the view with this id was not found.
        int id;
        missingId:
        {
            // id is set before each lookup so a break leaves the failed id in it. With
            // window_loading_bg_iv and window_loading_progressbar both absent, the message names
            // window_loading_bg_iv.
            id = R.id.loading_progress_container;
            LinearLayout loadingProgressContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressContainer == null) {
                break missingId;
            }

            id = R.id.window_loading_bg_iv;
            ImageView windowLoadingBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowLoadingBgIv == null) {
                break missingId;
            }

            id = R.id.window_loading_logo_iv;
            ImageView windowLoadingLogoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowLoadingLogoIv == null) {
                break missingId;
            }

            id = R.id.window_loading_progressbar;
            ProgressBarWithNumber windowLoadingProgressbar = (ProgressBarWithNumber) ViewBindings.findChildViewById(rootView, id);
            if (windowLoadingProgressbar == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new BjyBaseFragmentLoading2Binding((RelativeLayout) rootView, loadingProgressContainer, windowLoadingBgIv, windowLoadingLogoIv, windowLoadingProgressbar);
        }

        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
