/*
 * Binds a message-send bar under a LinearLayout root: an emoji icon, a FrameLayout emoji area, a
 * text input and a send text view. inflate loads the layout, attaches it to the parent only on
 * request, and hands the root to bind. bind resolves the four children in that order and stops at
 * the first one missing, throwing NullPointerException with its resource name. Fields are final
 * and public, so one binding instance belongs to one inflated view tree.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbDialogMessageSendBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final AppCompatImageView chatIcEmoji;
    /**
     * Only referenced here; this binding adds nothing to the frame and does not change its
     * visibility.
     */
    public final FrameLayout dialogMessageSendEmoji;
    public final EditText etMsgSend;
    public final TextView tvSend;

    private BjyPbDialogMessageSendBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, FrameLayout frameLayout, EditText editText, TextView textView) {
        this.rootView = linearLayout;
        this.chatIcEmoji = appCompatImageView;
        this.dialogMessageSendEmoji = frameLayout;
        this.etMsgSend = editText;
        this.tvSend = textView;
    }

    public static BjyPbDialogMessageSendBinding bind(View view) {
        // Lookups run icon, emoji area, input, send; the first null ends the chain and falls
        // through to the throw.
        int id = R.id.chat_ic_emoji;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.dialog_message_send_emoji;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.etMsgSend;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = R.id.tvSend;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // All four children are non-null at this point. The root is cast last, so
                        // a root that is not a LinearLayout throws ClassCastException only after
                        // every child was found.
                        return new BjyPbDialogMessageSendBinding((LinearLayout) view, appCompatImageView, frameLayout, editText, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same as calling the three-argument form with a null parent and false, so nothing is
     * attached.
     */
    public static BjyPbDialogMessageSendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BjyPbDialogMessageSendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching here would make inflate
        // return the parent, which bind could not resolve the children from.
        View inflate = layoutInflater.inflate(R.layout.bjy_pb_dialog_message_send, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
