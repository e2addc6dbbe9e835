package com.baijiayun.liveuibase.chat.privatechat;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * The list of users to chat privately with or to mention (@).
 */
public interface ChatUsersContract {

    interface View {
        void setPresenter(Presenter presenter);

        void notifyDataChanged();

        void privateChatUserChanged(boolean resetScroll);

        void showPrivateChatLabel(String label);
    }

    interface Presenter extends BasePresenter {
        RouterViewModel getRouter();

        void setRouter(RouterViewModel router);

        /** Shows the next page of the list. */
        void loadMore();

        boolean isLoading();

        /** Whether the list has users past the shown pages. */
        boolean hasMore();

        /** Shows only the users whose name holds the text; an empty text shows everyone. */
        void searchByName(String name);

        int getCount();

        IUserModel getUser(int position);

        IUserModel getPrivateChatUser();

        void chooseUser(IUserModel user);

        void endPrivateChat();
    }
}
