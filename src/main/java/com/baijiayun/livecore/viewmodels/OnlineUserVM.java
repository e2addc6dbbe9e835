package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Who is in the room: the list the login gave, kept up to date by users coming and going.
 */
public interface OnlineUserVM {

    /**
     * Everyone online, in the order they came.
     */
    List<IUserModel> getOnlineUserList();

    /**
     * The users the current user may talk to directly (private chat, @): everyone online but
     * themselves.
     */
    List<IUserModel> getPrivateUser();

    /**
     * The online list after each change.
     */
    Observable<List<IUserModel>> getObservableOfOnlineUser();

    Observable<LPResRoomUserInModel> getObservableOfUserIn();

    Observable<LPUserModel> getObservableOfUserOut();

    /**
     * The room's groups by id.
     */
    Map<Integer, LPGroupItem> getGroupMap();

    /**
     * Whether the users of a group see only their own group.
     */
    boolean enableMyGroupUsersPublish();

    /** A user goes on stage (active_user_add), leaves it (active_user_remove), or is refused a seat (active_user_add_deny). */
    io.reactivex.subjects.PublishSubject<LPResRoomUserInModel> getPublishSubjectOfActiveUserAdd();

    io.reactivex.subjects.PublishSubject<LPResRoomUserInModel> getPublishSubjectOfActiveUserRemove();

    io.reactivex.subjects.PublishSubject<LPResRoomUserInModel> getPublishSubjectOfActiveUserAddDeny();
    /** This user was taken out of the room. */
    Observable<com.baijiayun.livebase.context.LPError> getObservableOfKickOut();

    /** How many are online, on each change of the list. */
    Observable<Integer> getObservableOfOnLineUserCount();

    /** How many are online now. */
    int getAllCount();

    /** Whether the user is on stage (publishes audio or video). */
    boolean isActiveUser(IUserModel user);
}
