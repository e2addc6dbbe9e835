/*
 * Routes room user-in, user-out, text and user-list objects to matching static LPGlobalViewModel
 * handlers. Each handler is chosen once by caseIndex and given the bound view model as its first
 * argument.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserOutModel;

import java.util.List;

// Forwards room user events to the LPGlobalViewModel handler selected by caseIndex.
public final class RoomUserEventHandler implements rm.f_2 {

    public final int caseIndex;
    public final LPGlobalViewModel viewModel;

    public RoomUserEventHandler(LPGlobalViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;

    }

    @Override
    public final void accept(Object p1) {
        // Indices 0 to 2 are named; any other value, negative included, casts to a raw List and
        // reaches onUserListReceived.
        switch (caseIndex) {
            case 0:
                LPGlobalViewModel.onUserIn(viewModel, (LPResRoomUserInModel) p1);
                break;
            case 1:
                LPGlobalViewModel.onUserOut(viewModel, (LPResRoomUserOutModel) p1);
                break;
            case 2:
                LPGlobalViewModel.onTextEvent(viewModel, (String) p1);
                break;
            default:
                LPGlobalViewModel.onUserListReceived(viewModel, (List) p1);
        }
    }


}
