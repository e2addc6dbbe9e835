/*
 * Wraps an inflated menu header layout and exposes its avatar, name and role views as fields, so
 * callers reach them without repeated lookups. Instances come only from bind, which both inflate
 * overloads call after inflating the layout.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b5.a_2;

import com.aliyun.utils.i_2;
import com.baijiayun.live.ui.R;
import com.baijiayun.livebase.widgets.view.RoundImageView;

import mp.e_2;

public final class LayoutMenuOptHeaderBinding implements a_2 {
    private final RelativeLayout rootView;
    public final RoundImageView userAvatar;
    public final TextView userName;
    public final TextView userRole;

    private LayoutMenuOptHeaderBinding(RelativeLayout relativeLayout, RoundImageView roundImageView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.userAvatar = roundImageView;
        this.userName = textView;
        this.userRole = textView2;
    }

    public static LayoutMenuOptHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutMenuOptHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        // Inflates with attachToParent false so the view gets the container's layout params
        // without being added. It is added below only when requested, and that path needs a
        // non-null container.
        View view = layoutInflater.inflate(R.layout.layout_menu_opt_header, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }

    public static LayoutMenuOptHeaderBinding bind(View view) {
        // id is reassigned before each lookup so that, when a lookup yields null, the message
        // below names the view that failed. For example, a missing userName reports the resource
        // name of R.id.userName.
        int id = R.id.userAvatar;
        RoundImageView roundImageView = (RoundImageView) i_2.o(id, view);
        if (roundImageView != null) {
            id = R.id.userName;
            TextView textView = (TextView) i_2.o(id, view);
            if (textView != null) {
                id = R.id.userRole;
                TextView textView2 = (TextView) i_2.o(id, view);
                if (textView2 != null) {
                    // The root is cast to RelativeLayout, so the layout's root must be that type
                    // or a ClassCastException is thrown.
                    return new LayoutMenuOptHeaderBinding((RelativeLayout) view, roundImageView, textView, textView2);
                }
            }
        }
        // Reached only when one of the three lookups gave null. The resource name of the last id
        // tried goes into the message passed to e_2.n, and null is returned to the caller.
        e_2.n("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
