/*
 * Binds the branch hall fragment layout: a LinearLayout root, a TextView, a LinearLayout item
 * container, a RadioGroup and two HorizontalScrollViews. Both inflate overloads inflate
 * R.layout.bjy_ee_fragment_branch_hall and call bind. bind looks up the five children in order and
 * constructs the binding only if each one exists; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuiee.R;


/**
 * Has no state beyond the final view references, so one instance can be kept for as long as its
 * root view lives.
 */
public final class BjyEeFragmentBranchHallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expandTv;

    /**
     * A LinearLayout with no children added here, so it holds only what the layout declares until
     * other code adds views to it.
     */
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Both scroll fields have the same type and are told apart only by their ids, scroll_view and
     * tab_scroll_view. Swapping those ids in the layout would swap what the two fields point at,
     * with no error raised.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final HorizontalScrollView tabScrollView;

    /**
     * Stores the five children and the root. It does no validation of its own.
     */
    private BjyEeFragmentBranchHallBinding(@NonNull LinearLayout rootView, @NonNull TextView expandTv,
                                           @NonNull LinearLayout itemContainer, @NonNull RadioGroup radioGroup,
                                           @NonNull HorizontalScrollView scrollView,
                                           @NonNull HorizontalScrollView tabScrollView) {
        this.rootView = rootView;
        this.expandTv = expandTv;
        this.itemContainer = itemContainer;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
        this.tabScrollView = tabScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyEeFragmentBranchHallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent is dereferenced by addView and must be non-null. Either
     * way, parent is passed to the inflater so the root's layout params fit that container.
     */
    @NonNull
    public static BjyEeFragmentBranchHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_ee_fragment_branch_hall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can wrap a root inflated elsewhere, as long as it contains all five ids with the expected
     * types.
     */
    @NonNull
    public static BjyEeFragmentBranchHallBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break skips the return and reaches the throw below. The later String
        // local reuses the label's name, which Java allows because labels and variables live in
        // separate namespaces.
        missingId: {
            // Set before the lookup so a null result leaves id naming exactly this view.
            id = R.id.expand_tv;
            TextView expandTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expandTv == null) {
                break missingId;
            }

            id = R.id.item_container;
            LinearLayout itemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.radio_group;
            // Casting to RadioGroup fails with ClassCastException if the id belongs to a view of
            // another type.
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tab_scroll_view;
            HorizontalScrollView tabScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (tabScrollView == null) {
                break missingId;
            }

            // Runs only when all five lookups succeeded. The root is cast to LinearLayout here, so
            // a root of the wrong type is reported only after the children pass.
            return new BjyEeFragmentBranchHallBinding((LinearLayout) rootView, expandTv, itemContainer, radioGroup,
                    scrollView, tabScrollView);
        }
        // getResourceName turns the int id into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
