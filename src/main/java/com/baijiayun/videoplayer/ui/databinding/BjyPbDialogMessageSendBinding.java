package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.R.ViewIds;

import logging.Logger2;

/**
 * Typed handles to bjy_pb_dialog_message_send; the ids etMsgSend and tvSend are camelCase unlike
 * the others and must match the layout exactly.
 */
public final class BjyPbDialogMessageSendBinding implements ConsumerAdapter {

    private final LinearLayout rootView;
    public final AppCompatImageView chatIcEmoji;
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
        int id = ViewIds.chat_ic_emoji;
        // Each cast assumes the layout's view type; a mismatched type throws ClassCastException
        // rather than being logged.
        AppCompatImageView appCompatImageView = (AppCompatImageView) i_2.o(id, view);
        if (appCompatImageView != null) {
            id = ViewIds.dialog_message_send_emoji;
            FrameLayout frameLayout = (FrameLayout) i_2.o(id, view);
            if (frameLayout != null) {
                id = ViewIds.etMsgSend;
                EditText editText = (EditText) i_2.o(id, view);
                if (editText != null) {
                    id = ViewIds.tvSend;
                    TextView textView = (TextView) i_2.o(id, view);
                    if (textView != null) {
                        return new BjyPbDialogMessageSendBinding((LinearLayout) view, appCompatImageView, frameLayout, editText, textView);
                    }
                }
            }
        }
        // Reached when any of the four lookups is null; id names that view, and null is returned.
        Logger2.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static BjyPbDialogMessageSendBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BjyPbDialogMessageSendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with false keeps its layout params without attaching; addView below
        // attaches only on request.
        View inflate = layoutInflater.inflate(R.layout.bjy_pb_dialog_message_send, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
