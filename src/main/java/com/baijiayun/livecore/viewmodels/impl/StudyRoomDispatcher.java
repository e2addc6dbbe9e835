/*
 * Adapts a study room view model to the filter and subscriber roles of its streams. The int type
 * given at construction chooses the handler. test and accept share one numbering, and each listed
 * type has a case in exactly one of the two methods. A filter type that reaches accept, or a
 * consumer type that reaches test, falls to that method's default. Each branch casts its argument
 * to the model its handler expects, so the stream must carry that model for the chosen type.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPStudyReEnterInfo;
import com.baijiayun.livecore.models.LPStudyRoomNote;
import com.baijiayun.livecore.models.LPStudyRoomTutorAnswerModel;
import com.baijiayun.livecore.models.LPStudyRoomTutorModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;

import java.util.List;

import functions.Consumer;
import functions.Predicate;

public final class StudyRoomDispatcher implements
        Consumer,
        Predicate {
    /**
     * For example, type 2 passes a user-in model through filterUserInEvent, while type 5 sends one
     * to onUserInEvent.
     */
    public final int type;
    public final LPStudyRoomViewModel viewModel;

    public StudyRoomDispatcher(LPStudyRoomViewModel viewModel, int id) {
        this.type = id;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean test(Object obj) {
        return switch (this.type) {
            case 0 -> LPStudyRoomViewModel.filterJsonEvent(this.viewModel, (LPJsonModel) obj);
            case 2 -> LPStudyRoomViewModel.filterUserInEvent(this.viewModel, (LPResRoomUserInModel) obj);
            case 3 -> LPStudyRoomViewModel.filterUserInMessage(this.viewModel, (LPResRoomUserInModel) obj);
            case 4 -> LPStudyRoomViewModel.filterUserInUpdate(this.viewModel, (LPResRoomUserInModel) obj);
            case 6 -> LPStudyRoomViewModel.filterTutorEvent(this.viewModel, (LPStudyRoomTutorModel) obj);
            case 8 -> LPStudyRoomViewModel.filterJsonMessage(this.viewModel, (LPJsonModel) obj);
            case 10 -> LPStudyRoomViewModel.filterTutorUpdate(this.viewModel, (LPStudyRoomTutorModel) obj);
            case 12 -> LPStudyRoomViewModel.filterJsonUpdate(this.viewModel, (LPJsonModel) obj);
            case 13 -> LPStudyRoomViewModel.filterNote(this.viewModel, (LPStudyRoomNote) obj);
            case 14 -> LPStudyRoomViewModel.filterTutorAnswer(this.viewModel, (LPStudyRoomTutorAnswerModel) obj);
            // Types 15, 19 and 22 test a whole list rather than a single model.
            case 15 -> LPStudyRoomViewModel.filterListEvent(this.viewModel, (List) obj);
            case 16 -> LPStudyRoomViewModel.filterJsonSignal(this.viewModel, (LPJsonModel) obj);
            case 17 -> LPStudyRoomViewModel.filterJsonChange(this.viewModel, (LPJsonModel) obj);
            case 18 -> LPStudyRoomViewModel.filterReEnterInfo(this.viewModel, (LPStudyReEnterInfo) obj);
            case 19 -> LPStudyRoomViewModel.filterListMessage(this.viewModel, (List) obj);
            case 20 -> LPStudyRoomViewModel.filterStudyRoomMode(this.viewModel, (LPConstants.StudyRoomMode) obj);
            case 22 -> LPStudyRoomViewModel.filterListUpdate(this.viewModel, (List) obj);
            case 24 -> LPStudyRoomViewModel.filterUserEvent(this.viewModel, (IUserModel) obj);
            case 25 -> LPStudyRoomViewModel.filterUserMessage(this.viewModel, (IUserModel) obj);
            // Any type without a case, including the consumer types 1, 5, 7, 9, 11 and 21 and
            // unlisted values such as 23, is tested as a user model by filterUserUpdate.
            default -> LPStudyRoomViewModel.filterUserUpdate(this.viewModel, (IUserModel) obj);
        };
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 1:
                LPStudyRoomViewModel.onUserEvent(this.viewModel, (IUserModel) obj);
                return;
            case 5:
                LPStudyRoomViewModel.onUserInEvent(this.viewModel, (LPResRoomUserInModel) obj);
                return;
            case 7:
                LPStudyRoomViewModel.onTutorEvent(this.viewModel, (LPStudyRoomTutorModel) obj);
                return;
            case 9:
                LPStudyRoomViewModel.onTutorMessage(this.viewModel, (LPStudyRoomTutorModel) obj);
                return;
            case 11:
                LPStudyRoomViewModel.onTutorUpdate(this.viewModel, (LPStudyRoomTutorModel) obj);
                return;
            case 21:
                LPStudyRoomViewModel.onTutorSignal(this.viewModel, (LPStudyRoomTutorModel) obj);
                return;
            // Every type without a case here, including all filter types such as 0 or 2, reaches
            // onListEvent and must receive a List.
            default:
                LPStudyRoomViewModel.onListEvent(this.viewModel, (List) obj);
                return;
        }
    }
}
