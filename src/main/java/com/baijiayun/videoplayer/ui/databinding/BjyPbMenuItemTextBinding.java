/*
 * Binds the bjy_pb_menu_item_text layout, a RelativeLayout root holding one TextView. inflate
 * builds the tree and calls bind, which finds the text view by id and returns a holder with it and
 * the root.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbMenuItemTextBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView menuItemTv;

    private BjyPbMenuItemTextBinding(RelativeLayout rootView, TextView menuItemTv) {
        this.rootView = rootView;
        this.menuItemTv = menuItemTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BjyPbMenuItemTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbMenuItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent can still supply layout params; addView
        // attaches only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.bjy_pb_menu_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyPbMenuItemTextBinding bind(View rootView) {

        int id;
        missingId: {
            // menu_item_tv is the only required child, so any failure here reports that id. A view
            // with this id that is not a TextView throws ClassCastException from the cast.
            id = R.id.menu_item_tv;
            TextView menuItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (menuItemTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException after a
            // successful lookup.
            return new BjyPbMenuItemTextBinding((RelativeLayout) rootView, menuItemTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
