/*
 * Routes filter, consumer and mapping calls for LPOnlineUsersViewModel through one class keyed by
 * an int kind fixed at construction. test and accept switch on kind, cast the input to the model
 * type that case expects, and call the matching static helper with the bound view model. apply
 * ignores kind. test and accept keep separate case lists, so one kind number can select unrelated
 * branches in each method.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomBlockedUserListMOdel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomBlockedUserModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomGroupInfoModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomGroupMemberModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserCountModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserMoreModel;

import java.util.ArrayList;
import java.util.List;

import rm.f_2;
import rm.n_2;
import rm.o_2;

public final class OnlineUsersDispatcher implements o_2, f_2, n_2 {
    /**
     * Passed as the first argument to every helper, so the static helpers act on this instance's
     * view model.
     */
    public final LPOnlineUsersViewModel viewModel;
    public final int kind;

    public OnlineUsersDispatcher(LPOnlineUsersViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            // Kind 15 is the only kind tested against LPResRoomUserMoreModel; every other kind,
            // for example 16, is tested as an LPUserModel.
            case 15:
                return LPOnlineUsersViewModel.testUserMore(viewModel, (LPResRoomUserMoreModel) o);
            default:
                return LPOnlineUsersViewModel.testLPUserModel(viewModel, (LPUserModel) o);
        }
    }

    @Override
    public void accept(Object o) {

        switch (kind) {
            case 0:
                LPOnlineUsersViewModel.acceptMediaModel(viewModel, (LPMediaModel) o);
                return;
            case 1:
                LPOnlineUsersViewModel.acceptMediaControl(viewModel, (IMediaControlModel) o);
                return;
            // Kinds 3, 11 and 12 cast to raw list types, so element types are not checked at this
            // point; a wrong element type only shows up inside the helper.
            case 3:
                LPOnlineUsersViewModel.acceptArrayList(viewModel, (ArrayList) o);
                return;
            case 4:
                LPOnlineUsersViewModel.acceptGroupInfo(viewModel, (LPResRoomGroupInfoModel) o);
                return;
            case 5:
                LPOnlineUsersViewModel.acceptGroupItem(viewModel, (LPResRoomGroupMemberModel.GroupItem) o);
                return;
            case 6:
                LPOnlineUsersViewModel.acceptUserCount(viewModel, (LPResRoomUserCountModel) o);
                return;
            case 7:
                LPOnlineUsersViewModel.acceptBlockedUser(viewModel, (LPResRoomBlockedUserModel) o);
                return;
            case 8:
                LPOnlineUsersViewModel.acceptJsonModel(viewModel, (LPJsonModel) o);
                return;
            case 9:
                LPOnlineUsersViewModel.acceptBlockedUserList(viewModel, (LPResRoomBlockedUserListMOdel) o);
                return;
            // Kinds 10 and 14 both receive an LPResRoomModel but go to different helpers, so the
            // kind, not the payload type, selects the handler.
            case 10:
                LPOnlineUsersViewModel.acceptRoomModelKind10(viewModel, (LPResRoomModel) o);
                return;
            case 11:
                LPOnlineUsersViewModel.acceptListKind11(viewModel, (List) o);
                return;
            case 12:
                LPOnlineUsersViewModel.acceptListKind12(viewModel, (List) o);
                return;
            case 13:
                LPOnlineUsersViewModel.acceptUserModel(viewModel, (IUserModel) o);
                return;
            case 14:
                LPOnlineUsersViewModel.acceptRoomModelKind14(viewModel, (LPResRoomModel) o);
                return;
            case 17:
                LPOnlineUsersViewModel.acceptLPUserModelKind17(viewModel, (LPUserModel) o);
                return;
            // Kinds 18, 19 and 20 all take an LPResRoomUserInModel and differ only in which helper
            // runs.
            case 18:
                LPOnlineUsersViewModel.acceptUserInKind18(viewModel, (LPResRoomUserInModel) o);
                return;
            case 19:
                LPOnlineUsersViewModel.acceptUserInKind19(viewModel, (LPResRoomUserInModel) o);
                return;
            case 20:
                LPOnlineUsersViewModel.acceptUserInKind20(viewModel, (LPResRoomUserInModel) o);
                return;
            // Covers kinds 2, 15, 16 and any value not listed above, so the input must be an
            // LPUserModel.
            default:
                LPOnlineUsersViewModel.acceptLPUserModelDefault(viewModel, (LPUserModel) o);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        // Ignores kind: every instance maps an LPResRoomGroupInfoModel through applyGroupInfo and
        // returns that helper's result as is.
        return LPOnlineUsersViewModel.applyGroupInfo(viewModel, (LPResRoomGroupInfoModel) o);
    }
}
