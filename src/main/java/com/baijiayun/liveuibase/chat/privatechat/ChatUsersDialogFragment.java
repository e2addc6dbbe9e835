/*
 * Builds the private chat picker around a ChatUsersPresenter made in non-@ mode, so a tapped user
 * becomes the router's private chat user. onCreateView wires the presenter, adapter and end
 * button, shows the label set beforehand through initPrivateChatLabel, then subscribes to online
 * users and loads the first page. The presenter reports back through notifyDataChanged and
 * privateChatUserChanged, and onDestroyView destroys it, ending its online user subscription.
 */
package com.baijiayun.liveuibase.chat.privatechat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;
import com.baijiayun.liveuibase.databinding.BjyDialogChatUsersBinding;
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2;

/**
 * The private chat user picker of the message input: the users to pick from, a bar with the
 * current private chat user and a button that ends the private chat.
 */
public class ChatUsersDialogFragment extends Fragment implements ChatUsersContract.View {
    private BjyDialogChatUsersBinding binding;
    private ChatUsersContract.Presenter presenter;
    private ChatUserAdapter adapter;
    /**
     * Stays null unless initPrivateChatLabel runs before the view is created, in which case the
     * private chat bar starts hidden.
     */
    private String privateChatLabel;

    /** The user the private chat is with when the picker opens. */
    public void initPrivateChatLabel(IUserModel user) {
        privateChatLabel = user.getName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BjyDialogChatUsersBinding.inflate(inflater, container, false);
        ChatUsersPresenter chatUsersPresenter = new ChatUsersPresenter(this, false);
        chatUsersPresenter.setRouter(((LiveRoomBaseActivity) requireActivity()).getRouterListener());
        setPresenter(chatUsersPresenter);
        // The presenter must be set before the adapter is built, since the adapter keeps it and
        // reads the list from it.
        adapter = new ChatUserAdapter(getContext(), presenter);
        adapter.setItemClickListener((position, userModel, view) -> presenter.chooseUser(userModel));
        binding.dialogChatUserRecyclerView.setLayoutManager(new LinearLayoutWrapManager2(getContext()));
        binding.dialogChatUserRecyclerView.setAdapter(adapter);
        binding.endPrivateChatBtn.setOnClickListener(v -> presenter.endPrivateChat());
        showPrivateChatLabel(privateChatLabel);
        presenter.subscribe();
        // loadMore moves from no pages to the first one and fills the list; before it the
        // presenter shows no users.
        presenter.loadMore();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(ChatUsersContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        // The empty hint shows whenever no user is shown, which includes a search with no matches.
        binding.noOnlineChat.setVisibility(presenter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void privateChatUserChanged(boolean resetScroll) {
        IUserModel user = presenter.getPrivateChatUser();
        showPrivateChatLabel(user == null ? null : user.getName());
        adapter.notifyDataSetChanged();
        // Picking a user scrolls back to the top, while ending the private chat keeps the scroll
        // position.
        if (resetScroll) {
            binding.dialogChatUserRecyclerView.scrollToPosition(0);
        }
    }

    /** A null label hides the private chat bar. */
    @Override
    public void showPrivateChatLabel(String label) {
        binding.dialogPrivateChatContainer.setVisibility(label == null ? View.GONE : View.VISIBLE);
        // A user's name as the label shows the private chat string followed directly by that name.
        binding.dialogPrivateChatStatusContent.setText(label == null ? "" : getString(R.string.private_chat) + label);
    }
}
