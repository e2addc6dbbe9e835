/*
 * Gives typed access to the bjy_layout_cdn_switch_dialog layout: a close icon, a divider view, a
 * RadioGroup and a NestedScrollView under a ConstraintLayout root. The inflate overloads produce
 * the tree and hand its root to bind, which finds the four children by ID in a fixed order. The
 * children are stored in final fields, and a holder is returned only when all of them are present.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyLayoutCdnSwitchDialogBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout and returned from getRoot.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView closeIv;

    /**
     * Typed as plain View, so any view class with this ID is accepted.
     */
    public final View divView;

    public final RadioGroup radioGroup;

    public final NestedScrollView scrollView;

    private BjyLayoutCdnSwitchDialogBinding(
            ConstraintLayout rootView,
            AppCompatImageView closeIv,
            View divView,
            RadioGroup radioGroup,
            NestedScrollView scrollView
    ) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.divView = divView;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyLayoutCdnSwitchDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent: no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static BjyLayoutCdnSwitchDialogBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the dialog root, not parent, comes back for bind; a non-null
        // parent still provides layout params.
        View root = inflater.inflate(R.layout.bjy_layout_cdn_switch_dialog, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException, naming the first missing ID in lookup order, if any of the four
     * views is absent.
     */
    public static BjyLayoutCdnSwitchDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.close_iv;
            AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.div_view;
            View divView = ViewBindings.findChildViewById(rootView, id);
            if (divView == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; a root of another type throws
            // ClassCastException at this cast.
            return new BjyLayoutCdnSwitchDialogBinding((ConstraintLayout) rootView, closeIv,
                    divView, radioGroup, scrollView);
        }
        // For example, if close_iv and div_view are found but radio_group is not, id holds
        // R.id.radio_group when the break happens, and its resource name is reported even if
        // scroll_view is missing too.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
