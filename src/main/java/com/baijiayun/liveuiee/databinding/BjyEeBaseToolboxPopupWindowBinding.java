/*
 * Gives typed access to the four required children of the bjy_ee_base_toolbox_popup_window layout
 * and its ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks
 * up the close icon, content container, divider and title through i_2.o in that order. bind builds
 * the binding only if all four are found. On the first absent child, bind passes a message naming
 * it to e_2.n and then returns null instead of throwing, so inflate may return null too.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import b5.a_2;

import com.aliyun.utils.i_2;
import com.baijiayun.liveuiee.R;

import mp.e_2;

public final class BjyEeBaseToolboxPopupWindowBinding implements a_2 {
    public final AppCompatImageView baseToolboxPopupWindowCloseIv;
    public final RelativeLayout baseToolboxPopupWindowContentContainer;
    public final View baseToolboxPopupWindowDividerView;
    public final TextView baseToolboxPopupWindowTitleTv;
    /**
     * Private; exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    private BjyEeBaseToolboxPopupWindowBinding(ConstraintLayout rootView,
                                               AppCompatImageView baseToolboxPopupWindowCloseIv,
                                               RelativeLayout baseToolboxPopupWindowContentContainer,
                                               View baseToolboxPopupWindowDividerView,
                                               TextView baseToolboxPopupWindowTitleTv) {
        this.rootView = rootView;
        this.baseToolboxPopupWindowCloseIv = baseToolboxPopupWindowCloseIv;
        this.baseToolboxPopupWindowContentContainer = baseToolboxPopupWindowContentContainer;
        this.baseToolboxPopupWindowDividerView = baseToolboxPopupWindowDividerView;
        this.baseToolboxPopupWindowTitleTv = baseToolboxPopupWindowTitleTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyEeBaseToolboxPopupWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the root is added before bind runs, so
     * it remains in parent even if bind returns null.
     */
    public static BjyEeBaseToolboxPopupWindowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot false makes inflate return the new root, not parent.
        View root = inflater.inflate(R.layout.bjy_ee_base_toolbox_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyEeBaseToolboxPopupWindowBinding bind(View rootView) {
        // id holds the last id tried, so on failure it names the first absent child; e.g. with the
        // close icon present and the content container absent, id is
        // R.id.base_toolbox_popup_window_content_container.
        int id = R.id.base_toolbox_popup_window_close_iv;
        AppCompatImageView baseToolboxPopupWindowCloseIv = (AppCompatImageView) i_2.o(id, rootView);
        if (baseToolboxPopupWindowCloseIv != null) {
            id = R.id.base_toolbox_popup_window_content_container;
            RelativeLayout baseToolboxPopupWindowContentContainer = (RelativeLayout) i_2.o(id, rootView);
            if (baseToolboxPopupWindowContentContainer != null) {
                id = R.id.base_toolbox_popup_window_divider_view;
                // The divider is not cast, so any view class is accepted.
                View baseToolboxPopupWindowDividerView = i_2.o(id, rootView);
                if (baseToolboxPopupWindowDividerView != null) {
                    id = R.id.base_toolbox_popup_window_title_tv;
                    TextView baseToolboxPopupWindowTitleTv = (TextView) i_2.o(id, rootView);
                    if (baseToolboxPopupWindowTitleTv != null) {
                        // The root is cast only after all four children are found; a root that is
                        // not a ConstraintLayout throws ClassCastException here.
                        return new BjyEeBaseToolboxPopupWindowBinding((ConstraintLayout) rootView,
                                baseToolboxPopupWindowCloseIv, baseToolboxPopupWindowContentContainer,
                                baseToolboxPopupWindowDividerView, baseToolboxPopupWindowTitleTv);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        // If e_2.n returns, bind returns null, so callers of bind and inflate must check the
        // result.
        e_2.n("Missing required view with ID: " + missingId);
        return null;
    }
}
