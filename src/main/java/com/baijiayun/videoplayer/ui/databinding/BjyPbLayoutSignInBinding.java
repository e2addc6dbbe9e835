/*
 * Wraps the bjy_pb_layout_sign_in layout in a typed holder. Either inflate overload builds the
 * view tree and hands its root to bind, which finds the four required children by id and passes
 * them, with the root, to the private constructor. All fields are final and set once, so after a
 * successful bind callers read btnTv, contentTv, logoIv and titleTv directly, and getRoot gives
 * the view to place on screen.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutSignInBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView btnTv;

    public final TextView contentTv;

    public final ImageView logoIv;

    public final TextView titleTv;

    private BjyPbLayoutSignInBinding(ConstraintLayout rootView, TextView btnTv,
            TextView contentTv, ImageView logoIv, TextView titleTv) {
        this.rootView = rootView;
        this.btnTv = btnTv;
        this.contentTv = contentTv;
        this.logoIv = logoIv;
        this.titleTv = titleTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyPbLayoutSignInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbLayoutSignInBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params to the
        // root, and the attach is done separately by addView below. Passing true with a null
        // parent fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.bjy_pb_layout_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyPbLayoutSignInBinding bind(View rootView) {

        int id;
        // Each step sets id before its lookup, so a break leaves id holding the missing child's
        // id. The throw below therefore names the first missing view in this order: btn_tv,
        // content_tv, logo_iv, title_tv.
        missingId: {
            id = R.id.btn_tv;
            TextView btnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTv == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.logo_iv;
            ImageView logoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all four children were found.
            return new BjyPbLayoutSignInBinding((ConstraintLayout) rootView, btnTv, contentTv, logoIv, titleTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
