/*
 * Binds a LinearLayout-rooted dialog with six required children: a title text view inside a
 * RelativeLayout title container, a LinearLayout close area, a LinearLayout container, and two
 * more text views. inflate loads the layout and passes its root to bind, which looks each child up
 * by id in that order. The first missing child stops the chain, and bind throws
 * NullPointerException naming it, so an instance exists only when all six views were found.
 * getRoot returns the view bind received.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogQuestionShowBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Other dialog bindings use the id dialog_base_title too. Lookups search only beneath the view
     * passed to bind, so each binding finds the view in its own tree.
     */
    public final TextView dialogBaseTitle;
    public final RelativeLayout dialogBaseTitleContainer;
    /**
     * Held as a LinearLayout, not a button, so any click behaviour must be set on the layout
     * itself.
     */
    public final LinearLayout dialogClose;
    public final LinearLayout llShowContainer;
    public final TextView tvNoAnswer;
    public final TextView tvStandardAnswer;

    private BjyPbDialogQuestionShowBinding(LinearLayout linearLayout, TextView textView, RelativeLayout relativeLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.dialogBaseTitle = textView;
        this.dialogBaseTitleContainer = relativeLayout;
        this.dialogClose = linearLayout2;
        this.llShowContainer = linearLayout3;
        this.tvNoAnswer = textView2;
        this.tvStandardAnswer = textView3;
    }

    /**
     * Trace: if dialog_close is absent, the first two lookups succeed, id becomes
     * R.id.dialog_close, the third returns null, and the message names dialog_close; later
     * children are never searched.
     */
    public static BjyPbDialogQuestionShowBinding bind(View view) {
        int id = R.id.dialog_base_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.dialog_base_title_container;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.dialog_close;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.ll_show_container;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout2 != null) {
                        id = R.id.tv_no_answer;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tv_standard_answer;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // The root cast runs only once all six children were found; a root
                                // that is not a LinearLayout then throws ClassCastException.
                                return new BjyPbDialogQuestionShowBinding((LinearLayout) view, textView, relativeLayout, linearLayout, linearLayout2, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent, so the result is not attached and gets no layout parameters from a parent.
     */
    public static BjyPbDialogQuestionShowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BjyPbDialogQuestionShowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Never attached during inflation, so bind receives the layout root. A true attachToParent
        // needs a non-null viewGroup, otherwise addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.bjy_pb_dialog_question_show, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
