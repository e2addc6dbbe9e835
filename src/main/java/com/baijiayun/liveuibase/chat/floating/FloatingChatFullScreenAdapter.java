/*
 * Adapts the shared floating-chat adapter to the full-screen layout. It inflates its own text and
 * image item layouts and binds their views into the base holders through the setters. It also
 * answers the base class's configuration hooks with fixed values plus one drawable. How each hook
 * value is applied is decided in FloatChatMessageCommonAdapter, not here.
 */
package com.baijiayun.liveuibase.chat.floating;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter;

import java.util.Objects;

public class FloatingChatFullScreenAdapter extends FloatChatMessageCommonAdapter {
    public FloatingChatFullScreenAdapter(Context context, LiveRoom liveRoom) {
        super(context, liveRoom);
    }

    @Override
    public TextViewHolder createTextViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the item the parent's layout params without
        // adding it, leaving the RecyclerView to attach the row itself.
        return new FloatingChatFullScreenAdapter.TextViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false));
    }

    @Override
    public ImageViewHolder createImageViewHolder(ViewGroup parent) {
        return new FloatingChatFullScreenAdapter.ImageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bjy_item_iv_ppt_floating_recycler, parent, false));
    }

    public static class TextViewHolder extends FloatChatMessageCommonAdapter.TextViewHolder {

        public TextViewHolder(View itemView) {
            super(itemView);
            // Both holders look up float_chat_user_tv, so each item layout must define that ID as
            // well as its own content view.
            setContentTextView((TextView) itemView.findViewById(R.id.float_chat_content_tv));
            setUserNameTextView((TextView) itemView.findViewById(R.id.float_chat_user_tv));
        }

    }

    public static class ImageViewHolder extends FloatChatMessageCommonAdapter.ImageViewHolder {

        public ImageViewHolder(View view) {
            super(view);
            setContentImageView((ImageView) view.findViewById(R.id.float_img_msg_iv));
            setUserNameTextView((TextView) view.findViewById(R.id.float_chat_user_tv));
        }

    }

    @Override
    public int setDisplayTime() {
        return 5000;
    }

    @Override
    public Drawable setItemBackground() {
        Resources resources = getContext().getResources();
        // A null theme resolves the drawable without theme attributes; this two-argument overload
        // needs API 21 or later.
        Drawable drawable = resources.getDrawable(R.drawable.bjy_bg_item_ppt_floating_recycler, null);
        // Fails at once with NullPointerException instead of handing a null background to the base
        // class.
        Objects.requireNonNull(drawable);
        return drawable;
    }

    @Override
    public boolean shouldNameAppendToTextContent() {
        // Returning false keeps the user name out of the message text; it is shown in the separate
        // user-name view bound in the holders.
        return false;
    }

    @Override
    public int maxChatCount() {
        return 3;
    }

    @Override
    public boolean filterWhenMsgAdd(IMessageModel data) {
        // Accepts every message, whatever its content, so none is filtered out when added.
        return true;
    }
}
