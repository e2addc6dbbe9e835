/*
 * Keeps the room's online users in one list. setOnlineUsers fills it from the login answer, and
 * the user_in and user_out listeners registered on the room server then add and remove users by
 * id. Each change publishes a fresh copy of the whole list, and the online count is derived from
 * it. Active-user and kick-out frames are only relayed to their streams. Groups, private-chat
 * peers and active speakers are read from the context when asked for.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiayun.livebase.models.GroupItem;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.network.BJYWSServer;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The online users over the room socket: the login answer's user_list, then user_in {user} and
 * user_out {user}.
 */
public class LPOnlineUsersViewModel extends LPBaseViewModel implements OnlineUserVM {

    /**
     * Copy-on-write, so remove can delete while iterating and readers get a stable snapshot.
     */
    private final List<IUserModel> users = new CopyOnWriteArrayList<>();
    private final PublishSubject<List<IUserModel>> onlineUser = PublishSubject.create();
    private final PublishSubject<LPResRoomUserInModel> userIn = PublishSubject.create();
    private final PublishSubject<LPUserModel> userOut = PublishSubject.create();

    public LPOnlineUsersViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        BJYWSServer server = lpsdkContext.getRoomServer();
        // Any entry with the same id is removed first, so a user who joins again appears once, at
        // the end.
        server.registerResponseListenerAndModel(LPResRoomUserInModel.class, new Listener() {
            @Override
            public void onResponseModel(LPResRoomUserInModel model) {
                remove(model.user.userId);
                users.add(model.user);
                userIn.onNext(model);
                onlineUser.onNext(getOnlineUserList());
            }
        }, "user_in");
        // user_out uses the same model; the user is emitted even when it was not in the list.
        server.registerResponseListenerAndModel(LPResRoomUserInModel.class, new Listener() {
            @Override
            public void onResponseModel(LPResRoomUserInModel model) {
                remove(model.user.userId);
                userOut.onNext(model.user);
                onlineUser.onNext(getOnlineUserList());
            }
        }, "user_out");
    }

    /**
     * Parse errors from either listener are ignored and the frame is dropped.
     */
    private abstract static class Listener implements BJYWSServer.OnResponseModelListener<LPResRoomUserInModel> {
        @Override
        public void onError(Exception exception) {
        }
    }

    /**
     * The users the login answer listed: who was in the room then, the current user included.
     */
    public void setOnlineUsers(JsonArray userList) {
        // Replaces the list, not merges, then publishes it.
        users.clear();
        for (JsonElement user : userList) {
            users.add(LPJsonUtils.gson.fromJson(user, LPUserModel.class));
        }
        onlineUser.onNext(getOnlineUserList());
    }

    /**
     * Removes every entry with that id, not just the first.
     */
    private void remove(String userId) {
        for (IUserModel user : users) {
            if (TextUtils.equals(user.getUserId(), userId)) {
                users.remove(user);
            }
        }
    }

    @Override
    public List<IUserModel> getOnlineUserList() {
        return new ArrayList<>(users);
    }

    @Override
    public List<IUserModel> getPrivateUser() {
        List<IUserModel> others = new ArrayList<>();
        // Every user except the current one, matched by user id.
        String self = getLPSDKContext().getCurrentUser().getUserId();
        for (IUserModel user : users) {
            if (!TextUtils.equals(user.getUserId(), self)) {
                others.add(user);
            }
        }
        return others;
    }

    @Override
    public Observable<List<IUserModel>> getObservableOfOnlineUser() {
        return onlineUser;
    }

    @Override
    public Observable<LPResRoomUserInModel> getObservableOfUserIn() {
        return userIn;
    }

    @Override
    public Observable<LPUserModel> getObservableOfUserOut() {
        return userOut;
    }

    @Override
    public Map<Integer, LPGroupItem> getGroupMap() {
        // Keeps the room info's group order; a repeated id keeps the last group, and null groups
        // give an empty map.
        Map<Integer, LPGroupItem> groupMap = new LinkedHashMap<>();
        List<GroupItem> groups = getLPSDKContext().getRoomInfo().groups;
        if (groups != null) {
            for (GroupItem group : groups) {
                groupMap.put(group.id, new LPGroupItem(group));
            }
        }
        return groupMap;
    }

    @Override
    public boolean enableMyGroupUsersPublish() {
        return getLPSDKContext().getRoomInfo().partnerConfig.enableMyGroupUsersPublish;
    }

    private final PublishSubject<LPResRoomUserInModel> activeUserAdd = PublishSubject.create();
    private final PublishSubject<LPResRoomUserInModel> activeUserRemove = PublishSubject.create();
    private final PublishSubject<LPResRoomUserInModel> activeUserAddDeny = PublishSubject.create();

    {
        listen("active_user_add", frame -> activeUserAdd.onNext(LPJsonUtils.gson.fromJson(frame, LPResRoomUserInModel.class)));
        listen("active_user_remove", frame -> activeUserRemove.onNext(LPJsonUtils.gson.fromJson(frame, LPResRoomUserInModel.class)));
        listen("active_user_add_deny", frame -> activeUserAddDeny.onNext(LPJsonUtils.gson.fromJson(frame, LPResRoomUserInModel.class)));
    }

    @Override
    public PublishSubject<LPResRoomUserInModel> getPublishSubjectOfActiveUserAdd() {
        return activeUserAdd;
    }

    @Override
    public PublishSubject<LPResRoomUserInModel> getPublishSubjectOfActiveUserRemove() {
        return activeUserRemove;
    }

    @Override
    public PublishSubject<LPResRoomUserInModel> getPublishSubjectOfActiveUserAddDeny() {
        return activeUserAddDeny;
    }

    private final PublishSubject<com.baijiayun.livebase.context.LPError> kickOut = PublishSubject.create();

    {
        // Any kick_out frame gives the same fixed error; its contents are not read.
        listen("kick_out", frame -> kickOut.onNext(com.baijiayun.livebase.context.LPError.getNewError(
                com.baijiayun.livebase.context.LPError.CODE_ERROR_LOGIN_KICK_OUT, "kicked out of the room")));
    }

    @Override
    public Observable<com.baijiayun.livebase.context.LPError> getObservableOfKickOut() {
        return kickOut;
    }

    @Override
    public Observable<Integer> getObservableOfOnLineUserCount() {
        // Emits only when the list is republished, not the count at subscription.
        return onlineUser.map(List::size);
    }

    @Override
    public int getAllCount() {
        return users.size();
    }

    @Override
    public boolean isActiveUser(IUserModel user) {
        // The context must be a LiveRoom, or the cast throws. A user counts as active when any
        // speak-queue media has a user with the same id.
        for (com.baijiayun.livecore.models.imodels.IMediaModel media : ((com.baijiayun.livecore.context.LiveRoom) getLPSDKContext()).getSpeakQueueVM().getActiveUserList()) {
            if (media.getUser() != null && media.getUser().getUserId().equals(user.getUserId())) {
                return true;
            }
        }
        return false;
    }
}
