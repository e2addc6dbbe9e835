/*
 * Binds the bjy_language_select_menu layout, in which a LinearLayout root holds a selection
 * ImageView and a language TextView. inflate builds the tree and calls bind, which fetches both
 * children by ID and stores them in final fields. The returned holder gives direct, typed access
 * to these views for as long as the tree is in use.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyLanguageSelectMenuBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout and returned from getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView icLanguageIsSelected;

    public final TextView tvLanguage;

    private BjyLanguageSelectMenuBinding(LinearLayout rootView,
            ImageView icLanguageIsSelected, TextView tvLanguage) {
        this.rootView = rootView;
        this.icLanguageIsSelected = icLanguageIsSelected;
        this.tvLanguage = tvLanguage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BjyLanguageSelectMenuBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root is attached nowhere and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static BjyLanguageSelectMenuBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the menu root for bind; a non-null parent
        // still shapes the layout params.
        View root = inflater.inflate(R.layout.bjy_language_select_menu, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when either view is absent. The icon is checked first, so its ID
     * is reported if both are missing.
     */
    public static BjyLanguageSelectMenuBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ic_language_is_selected;
            ImageView icLanguageIsSelected = ViewBindings.findChildViewById(rootView, id);
            if (icLanguageIsSelected == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            // Reached only when both views exist; a root that is not a LinearLayout fails this
            // cast with ClassCastException.
            return new BjyLanguageSelectMenuBinding((LinearLayout) rootView, icLanguageIsSelected,
                    tvLanguage);
        }
        // Builds the message from the resource name of the ID left in id at the break.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
