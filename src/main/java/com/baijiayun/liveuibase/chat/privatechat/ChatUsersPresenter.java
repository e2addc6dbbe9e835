/*
 * Filters the room's private chat candidates by a name search and shows them page by page. pages
 * counts how many pages of PAGE_SIZE are visible, and refresh rebuilds both the filtered and the
 * shown list from the room on every online user change, load or search. The view shows nothing
 * until loadMore or searchByName sets a page. In @ mode a picked user goes to the router's
 * chooseAtUser; otherwise they become the private chat user and the view is told.
 */
package com.baijiayun.liveuibase.chat.privatechat;

import android.text.TextUtils;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The users the current user may talk to directly (the online users but themselves), shown a page
 * of {@link #PAGE_SIZE} at a time and kept up to date as users come and go. For @ the chosen user
 * goes to the router's chooseAtUser, else they become the private chat user.
 */
public class ChatUsersPresenter implements ChatUsersContract.Presenter {
    static final int PAGE_SIZE = 20;

    private final ChatUsersContract.View view;
    private final boolean isAtUser;
    private RouterViewModel router;
    private Disposable subscription;
    /**
     * The visible prefix of users; the adapter reads only this list.
     */
    private final List<IUserModel> shown = new ArrayList<>();
    private List<IUserModel> users = new ArrayList<>();
    /**
     * Zero until the first loadMore, so a refresh before then shows no users.
     */
    private int pages;
    private String search = "";

    public ChatUsersPresenter(ChatUsersContract.View view, boolean isAtUser) {
        this.view = view;
        this.isAtUser = isAtUser;
    }

    @Override
    public RouterViewModel getRouter() {
        return router;
    }

    @Override
    public void setRouter(RouterViewModel router) {
        this.router = router;
    }

    @Override
    public void subscribe() {
        // Avoids a second subscription when subscribe is called again before unSubscribe.
        if (subscription == null) {
            subscription = router.getLiveRoom().getOnlineUserVM().getObservableOfOnlineUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> refresh());
        }
    }

    @Override
    public void unSubscribe() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void destroy() {
        unSubscribe();
    }

    private void refresh() {
        users = new ArrayList<>();
        for (IUserModel user : router.getLiveRoom().getOnlineUserVM().getPrivateUser()) {
            // Matching is a case-sensitive substring test; an empty search keeps every user, and
            // users without a name are dropped once a search is set.
            if (TextUtils.isEmpty(search) || (user.getName() != null && user.getName().contains(search))) {
                users.add(user);
            }
        }
        shown.clear();
        // With 45 matches and 2 pages the first 40 are shown; with 3 pages all 45 are, since the
        // minimum caps the cut at the list size.
        shown.addAll(users.subList(0, Math.min(users.size(), pages * PAGE_SIZE)));
        view.notifyDataChanged();
    }

    @Override
    public void loadMore() {
        pages++;
        refresh();
    }

    /** The list is the one the room already holds, so a page never waits. */
    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return shown.size() < users.size();
    }

    @Override
    public void searchByName(String name) {
        search = name;
        // A new search restarts at one page, however many were loaded before.
        pages = 1;
        refresh();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public IUserModel getUser(int position) {
        return shown.get(position);
    }

    @Override
    public IUserModel getPrivateChatUser() {
        return router.getPrivateChatUser().getValue();
    }

    @Override
    public void chooseUser(IUserModel user) {
        if (isAtUser) {
            router.getChooseAtUser().setValue(user);
        } else {
            router.getPrivateChatUser().setValue(user);
            view.privateChatUserChanged(true);
        }
    }

    @Override
    public void endPrivateChat() {
        router.getPrivateChatUser().setValue(null);
        view.privateChatUserChanged(false);
    }
}
