/*
 * Binds the bjy_pb_layout_simple_controller_component layout: a pause image, a SeekBar and two
 * TextViews under a ConstraintLayout root. inflate creates the tree and calls bind, which resolves
 * each child by id and either builds the immutable holder or throws naming the missing id. Callers
 * then reach the widgets through the public final fields and mount getRoot.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutSimpleControllerComponentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView pauseIv;

    public final SeekBar seekBar;

    public final TextView totalTv;

    public final TextView valueTv;

    private BjyPbLayoutSimpleControllerComponentBinding(ConstraintLayout rootView,
            ImageView pauseIv, SeekBar seekBar, TextView totalTv,
            TextView valueTv) {
        this.rootView = rootView;
        this.pauseIv = pauseIv;
        this.seekBar = seekBar;
        this.totalTv = totalTv;
        this.valueTv = valueTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyPbLayoutSimpleControllerComponentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbLayoutSimpleControllerComponentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView gives the root the parent's layout params
        // without attaching twice. A null parent is only allowed when attachToParent is false, as
        // in the one-argument overload.
        View root = inflater.inflate(R.layout.bjy_pb_layout_simple_controller_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyPbLayoutSimpleControllerComponentBinding bind(View rootView) {

        int id;
        // If a required child is missing, control leaves this labeled block with id still set to
        // that child's id, and the exception below names it. The lookup order decides which id is
        // reported when several are missing: pause_iv, seek_bar, total_tv, then value_tv.
        missingId: {
            id = R.id.pause_iv;
            ImageView pauseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pauseIv == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            // The cast assumes the view with id seek_bar is a SeekBar; if the layout declares a
            // different type, this throws ClassCastException rather than the missing-view error.
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.total_tv;
            TextView totalTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalTv == null) {
                break missingId;
            }

            id = R.id.value_tv;
            TextView valueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueTv == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, so the holder never has a null
            // widget field.
            return new BjyPbLayoutSimpleControllerComponentBinding((ConstraintLayout) rootView, pauseIv, seekBar,
                    totalTv, valueTv);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // runs only on the failure path, after a break.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
