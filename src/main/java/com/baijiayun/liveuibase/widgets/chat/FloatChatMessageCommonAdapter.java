/*
 * Subscribes to the room's received messages in the constructor and keeps a bounded list on the
 * main thread. Each accepted message is appended, the oldest is dropped once the list passes
 * maxChatCount(), and a delayed task removes the message again after setDisplayTime()
 * milliseconds. Rows are image or text according to the message type, and subclasses create the
 * holders and set their views. Call destroy() when finished to end the subscription and cancel
 * pending removals.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The chat that floats over a full-screen video: the newest messages of the room (at most
 * maxChatCount), each shown for setDisplayTime milliseconds. Subclasses give the rows' views.
 */
public abstract class FloatChatMessageCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private final Context context;
    private final List<IMessageModel> messages = new ArrayList<>();
    /**
     * Uses the main looper so delayed removals run on the same thread as add and the adapter
     * notifications.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Disposable disposable;

    public FloatChatMessageCommonAdapter(Context context, LiveRoom liveRoom) {
        this.context = context;
        // observeOn the main thread because add changes the list and notifies the adapter, which
        // has to happen on the UI thread.
        disposable = liveRoom.getChatVM().getObservableOfReceiveMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::add);
    }

    public Context getContext() {
        return context;
    }

    public abstract TextViewHolder createTextViewHolder(ViewGroup parent);

    public abstract ImageViewHolder createImageViewHolder(ViewGroup parent);

    /** How long a message stays, in milliseconds. */
    public abstract int setDisplayTime();

    public abstract Drawable setItemBackground();

    /** Whether the sender's name goes in front of the text rather than in its own view. */
    public abstract boolean shouldNameAppendToTextContent();

    public abstract int maxChatCount();

    /** Whether a message that came is shown. */
    public abstract boolean filterWhenMsgAdd(IMessageModel data);

    private void add(IMessageModel message) {
        if (!filterWhenMsgAdd(message)) {
            return;
        }
        messages.add(message);
        // Only one message is dropped per add; with a limit of 3 holding A, B and C, adding D
        // drops A.
        if (messages.size() > maxChatCount()) {
            messages.remove(0);
        }
        notifyDataSetChanged();
        handler.postDelayed(() -> {
            // remove returns false when the message was already dropped for the limit, and in that
            // case no refresh follows.
            if (messages.remove(message)) {
                notifyDataSetChanged();
            }
        }, setDisplayTime());
    }

    /** Stops following the chat. */
    public void destroy() {
        disposable.dispose();
        // Passing null removes every pending removal task of this handler, so none runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Every message type other than Image is shown as a text row.
        return messages.get(position).getMessageType() == LPConstants.MessageType.Image ? TYPE_IMAGE : TYPE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = viewType == TYPE_IMAGE ? createImageViewHolder(parent) : createTextViewHolder(parent);
        // The background is set once, when the holder is created, not on each bind.
        holder.itemView.setBackground(setItemBackground());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IMessageModel message = messages.get(position);
        String name = message.getFrom().getName();
        if (holder instanceof TextViewHolder) {
            TextViewHolder text = (TextViewHolder) holder;
            // With appending on, the name "Ann" and the content "hi" give "Ann: hi".
            text.contentTextView.setText(shouldNameAppendToTextContent() ? name + ": " + message.getContent() : message.getContent());
            // The name view is optional and stays null when a subclass never sets it.
            if (text.userNameTextView != null) {
                text.userNameTextView.setText(name);
            }
        } else {
            ImageViewHolder image = (ImageViewHolder) holder;
            // Requires that the subclass has set contentImageView when it created the holder.
            Glide.with(context).load(message.getUrl()).into(image.contentImageView);
            if (image.userNameTextView != null) {
                image.userNameTextView.setText(name);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The subclass creates the item view and sets the fields through these setters; the content
     * view must be set before the row is bound.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView contentTextView;
        TextView userNameTextView;

        public TextViewHolder(View itemView) {
            super(itemView);
        }

        public void setContentTextView(TextView contentTextView) {
            this.contentTextView = contentTextView;
        }

        public void setUserNameTextView(TextView userNameTextView) {
            this.userNameTextView = userNameTextView;
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView contentImageView;
        TextView userNameTextView;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        public void setContentImageView(ImageView contentImageView) {
            this.contentImageView = contentImageView;
        }

        public void setUserNameTextView(TextView userNameTextView) {
            this.userNameTextView = userNameTextView;
        }
    }
}
