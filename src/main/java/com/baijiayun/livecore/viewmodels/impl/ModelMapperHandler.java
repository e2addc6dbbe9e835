/*
 * Adapts static handlers on LPLiveShowViewModel, LPGlobalViewModel, LPLiveEEViewModel and
 * LPOnlineUsersViewModel, none of which take a view model instance, to accept, test and apply
 * callbacks. The constructor stores only caseIndex, and one numbering spans the three methods.
 * accept handles live-show errors and list results. test checks PK status, notices, key-value
 * entries and online user data. apply maps key-value entries, rewards, live cards, and user and
 * media models. Each method wraps its dispatch so anything thrown leaves unchanged.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.httpresponse.LPLiveCardResModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.livereward.LPRewardCountResponse;
import com.baijiayun.livecore.models.roomresponse.LPResRoomActiveUserListModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomGroupMemberModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserMoreModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserUpdateModel;
import com.baijiayun.livecore.models.roomresponse.LPResWatchRewardListModel;

import java.util.List;

// Forwards events, filters and mappings to the static view model handlers selected by caseIndex.
public final class ModelMapperHandler implements rm.o_2, rm.n_2, rm.f_2 {

    /**
     * The only state. With no view model held, every branch calls a static method or a getter on
     * the argument itself.
     */
    public final int caseIndex;


    public ModelMapperHandler(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object p1) {
        // The catch of Throwable also covers a ClassCastException from a mismatched index; it is
        // rethrown as the same object, not wrapped.
        try {
            switch (caseIndex) {
                case 8:
                    LPLiveShowViewModel.onRequestError(((Throwable) p1));
                    break;
                case 11:
                    LPLiveShowViewModel.onLoadError(((Throwable) p1));
                    break;
                case 12:
                    LPLiveShowViewModel.onFetchError(((Throwable) p1));
                    break;
                case 14:
                    LPLiveShowViewModel.onListResult(((List) p1));
                    break;
                case 15:
                    LPLiveShowViewModel.onSubscribeError(((Throwable) p1));
                    break;
                // Every index not named here, including all test and apply indices, passes the
                // argument to onUserModel as an LPUserModel.
                default:
                    LPOnlineUsersViewModel.onUserModel(((LPUserModel) p1));
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public boolean test(Object p1) {
        // Indices 2, 4 and 6 test an LPKVModel with three different LPLiveEEViewModel matchers.
        // apply's 3, 5 and 7 map an LPKVModel with three different LPLiveEEViewModel mappers.
        try {
            switch (caseIndex) {
                case 0:
                    return LPGlobalViewModel.isPkStatusValid(((LPPKStatusModel) p1));
                case 1:
                    return LPGlobalViewModel.isRoomNoticeValid(((LPResRoomNoticeModel) p1));
                case 2:
                    return LPLiveEEViewModel.matchesPrimaryKey(((LPKVModel) p1));
                case 4:
                    return LPLiveEEViewModel.matchesSecondaryKey(((LPKVModel) p1));
                case 6:
                    return LPLiveEEViewModel.matchesTertiaryKey(((LPKVModel) p1));
                case 10:
                    return LPLiveShowViewModel.matchesLiveShowKey(((LPKVModel) p1));
                case 20:
                    return LPOnlineUsersViewModel.isGroupMemberValid(((LPResRoomGroupMemberModel) p1));
                case 22:
                    return LPOnlineUsersViewModel.isRoomModelValid(((LPResRoomModel) p1));
                case 24:
                    return LPOnlineUsersViewModel.isUserValid(((IUserModel) p1));
                case 27:
                    return LPOnlineUsersViewModel.isUserUpdateValid(((LPResRoomUserUpdateModel) p1));
                // Any unnamed index reaches isMediaValid and casts to LPMediaModel.
                default:
                    return LPOnlineUsersViewModel.isMediaValid(((LPMediaModel) p1));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public Object apply(Object p1) {
        try {
            switch (caseIndex) {
                case 3:
                    return LPLiveEEViewModel.mapPrimaryValue(((LPKVModel) p1));
                case 5:
                    return LPLiveEEViewModel.mapSecondaryValue(((LPKVModel) p1));
                case 7:
                    return LPLiveEEViewModel.mapTertiaryValue(((LPKVModel) p1));
                case 9:
                    return LPLiveShowViewModel.mapRewardCount(((LPRewardCountResponse) p1));
                case 13:
                    return LPLiveShowViewModel.mapLiveCard(((LPLiveCardResModel) p1));
                case 16:
                    // Indices 16 and 23 call the argument's own getter instead of a view model
                    // method. A null argument here throws NullPointerException, which the catch
                    // rethrows as is.
                    return ((LPResWatchRewardListModel) p1).getModels();
                case 17:
                    return LPOnlineUsersViewModel.mapActiveUserList(((LPResRoomActiveUserListModel) p1));
                case 18:
                    return LPOnlineUsersViewModel.mapMediaControlToUser(((LPResRoomMediaControlModel) p1));
                case 19:
                    return LPOnlineUsersViewModel.mapMediaControlToMedia(((LPResRoomMediaControlModel) p1));
                case 21:
                    return LPOnlineUsersViewModel.mapGroupMember(((LPResRoomGroupMemberModel) p1));
                case 23:
                    return ((IMediaModel) p1).getUser();
                case 25:
                    return LPOnlineUsersViewModel.mapUserMore(((LPResRoomUserMoreModel) p1));
                // Every unnamed index, including 26 and 28 and all accept indices, maps through
                // mapUserUpdate.
                default:
                    return LPOnlineUsersViewModel.mapUserUpdate(((LPResRoomUserUpdateModel) p1));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause.
        // The cast is erased, so the original Throwable propagates intact. The method never
        // returns normally; its RuntimeException return type only lets callers write throw to end
        // the path.
        throw (T) thrown;
    }


}
