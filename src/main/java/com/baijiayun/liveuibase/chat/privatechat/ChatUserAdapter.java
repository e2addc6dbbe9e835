/*
 * Lists the presenter's shown users and, while the presenter reports more, one extra loading row
 * after them. The presenter owns the data: counts, user lookups and the private chat user are read
 * from it on each call, so the adapter must be notified whenever they change. Each user row shows
 * a name, an avatar and a teacher or assistant tag, is marked selected when it is the current
 * private chat user, and reports taps to the item click listener.
 */
package com.baijiayun.liveuibase.chat.privatechat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.databinding.BjyItemChatUserBinding;
import com.baijiayun.liveuibase.databinding.BjyItemChatUserLoadmoreBinding;
import com.baijiayun.liveuibase.utils.DatabindingUtils;

/**
 * The presenter's users, with a loading row at the end while more remain; a tap on a user goes to
 * the item click listener.
 */
public class ChatUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_USER = 0;
    private static final int VIEW_TYPE_LOAD_MORE = 1;

    public interface OnItemClickListener {
        void onItemClick(int position, IUserModel userModel, View view);
    }

    private final Context context;
    private final ChatUsersContract.Presenter presenter;
    private OnItemClickListener itemClickListener;

    public ChatUserAdapter(Context context, ChatUsersContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the shown users can only be the loading row: with 40 users shown,
        // position 40 is the loader.
        return position < presenter.getCount() ? VIEW_TYPE_USER : VIEW_TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_USER) {
            return new UserViewHolder(BjyItemChatUserBinding.inflate(inflater, parent, false));
        }
        // The loading row binds no data, so a plain holder around the inflated layout is enough.
        return new RecyclerView.ViewHolder(BjyItemChatUserLoadmoreBinding.inflate(inflater, parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof UserViewHolder)) {
            return;
        }
        BjyItemChatUserBinding binding = ((UserViewHolder) holder).binding;
        IUserModel user = presenter.getUser(position);
        binding.itemChatUserName.setText(user.getName());
        binding.itemChatUserTeacherTag.setVisibility(user.getType() == LPConstants.LPUserType.Teacher ? View.VISIBLE : View.GONE);
        binding.itemChatUserAssistTag.setVisibility(user.getType() == LPConstants.LPUserType.Assistant ? View.VISIBLE : View.GONE);
        DatabindingUtils.loadImg(binding.itemChatUserAvatar, user.getAvatar());
        IUserModel privateChatUser = presenter.getPrivateChatUser();
        // Rows compare users by id, not by object, so a different model of the same user still
        // shows as selected.
        binding.getRoot().setSelected(privateChatUser != null && privateChatUser.getUserId().equals(user.getUserId()));
        binding.getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The user is the one captured at bind time, while the position is read at tap
                // time and is NO_POSITION if the row is no longer bound.
                itemClickListener.onItemClick(holder.getBindingAdapterPosition(), user, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one only while more remain: 45 users with 40 shown give 41 items, and all 45 shown
        // give 45.
        return presenter.getCount() + (presenter.hasMore() ? 1 : 0);
    }

    private static class UserViewHolder extends RecyclerView.ViewHolder {
        final BjyItemChatUserBinding binding;

        UserViewHolder(BjyItemChatUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
