/*
 * Routes an incoming object to one of thirteen static LPDocListViewModel handlers. These cover
 * broadcasts, document add, delete, update and full-list events, homework add, delete and
 * full-list events, page changes, student PPT authorization and page models. The handler is picked
 * once, by the caseIndex given at construction. The bound view model goes in as each handler's
 * first argument, so one instance serves exactly one event type.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.models.LPBroadcastModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAddModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocUpdateModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomStudentPPTAuthModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomDocPageModel;

// Forwards each event to the LPDocListViewModel handler selected by caseIndex.
public final class DocListEventHandler implements rm.f_2 {

    /**
     * Fixed at construction. Values 0 to 11 pick a named branch; any other value, negative or
     * larger, falls to the page-sync branch. The caller must therefore pair the index with the
     * object type it will deliver.
     */
    public final int caseIndex;
    /**
     * Handed to the chosen static handler as its first argument; this class reads none of its
     * state.
     */
    public final LPDocListViewModel viewModel;

    public DocListEventHandler(LPDocListViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;

    }


    @Override
    public final void accept(Object p1) {
        // Each branch casts the argument to its handler's type, so a mismatched object fails with
        // ClassCastException before the handler runs. A null argument passes every cast and
        // reaches the handler as null.
        switch (caseIndex) {
            case 0:
                LPDocListViewModel.onBroadcastReceived(viewModel, ((LPBroadcastModel) p1));
                break;
            case 1:
                LPDocListViewModel.onHomeworkAdd(viewModel, ((LPResHomeworkAddModel) p1));
                break;
            case 2:
                LPDocListViewModel.onDocDelete(viewModel, ((LPResRoomDocDelModel) p1));
                break;
            case 3:
                LPDocListViewModel.onHomeworkDelete(viewModel, ((LPResHomeworkDelModel) p1));
                break;
            case 4:
                LPDocListViewModel.onDocAll(viewModel, ((LPResRoomDocAllModel) p1));
                break;
            case 5:
                LPDocListViewModel.onHomeworkAll(viewModel, ((LPResHomeworkAllModel) p1));
                break;
            case 6:
                LPDocListViewModel.onDocJsonMessage(viewModel, ((LPJsonModel) p1));
                break;
            case 7:
                LPDocListViewModel.onDocUpdate(viewModel, ((LPResRoomDocUpdateModel) p1));
                break;
            case 8:
                LPDocListViewModel.onStudentPptAuth(viewModel, ((LPResRoomStudentPPTAuthModel) p1));
                break;
            case 9:
                LPDocListViewModel.onRoomDocPage(viewModel, ((LPRoomDocPageModel) p1));
                break;
            case 10:
                LPDocListViewModel.onPageChange(viewModel, ((LPResRoomPageChangeModel) p1));
                break;
            case 11:
                LPDocListViewModel.onDocAdd(viewModel, ((LPResRoomDocAddModel) p1));
                break;
            // Index 9 and this default both take an LPRoomDocPageModel but reach different
            // handlers. Index 12, or any unlisted value, means page sync rather than
            // onRoomDocPage.
            default:
                LPDocListViewModel.onRoomDocPageSync(viewModel, ((LPRoomDocPageModel) p1));
                break;
        }

    }


}
