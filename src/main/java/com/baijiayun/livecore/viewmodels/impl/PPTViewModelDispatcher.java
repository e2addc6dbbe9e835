/*
 * Forwards each value to one of LPPPTViewModel's static helpers. The helper is chosen by the kind
 * fixed at construction, and the value is cast to the type that helper takes.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomDocPageModel;

import java.util.List;

import rm.f_2;

public final class PPTViewModelDispatcher implements f_2 {
    public final LPPPTViewModel viewModel;
    public final int kind;

    public PPTViewModelDispatcher(LPPPTViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                LPPPTViewModel.acceptDocPageList(viewModel, (List) o);
                break;
            case 1:
                LPPPTViewModel.acceptPageChange(viewModel, (LPResRoomPageChangeModel) o);
                break;
            case 2:
                LPPPTViewModel.acceptInteger(viewModel, (Integer) o);
                break;
            case 3:
                LPPPTViewModel.acceptDocPageKind3(viewModel, (LPRoomDocPageModel) o);
                break;
            // Any kind other than 0 to 3 lands here. Kind 3 and this default both take an
            // LPRoomDocPageModel but run different helpers.
            default:
                LPPPTViewModel.acceptDocPageDefault(viewModel, (LPRoomDocPageModel) o);
                break;
        }
    }
}
