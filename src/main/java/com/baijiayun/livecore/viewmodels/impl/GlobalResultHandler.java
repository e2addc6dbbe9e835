/*
 * Adapts LPGlobalViewModel's static handlers to three callback roles. accept handles answer,
 * lottery, group award, forbid, roll-call result, study room, PK and warming-up video events. test
 * handles red-packet top-list and warming-up video checks, and apply turns JSON and warming-up
 * video models into results. A single caseIndex numbering spans all three methods, so each
 * instance is built for one role. Calling a method its index is not meant for lands in that
 * method's default branch. The bound view model is the first argument of every handler.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPGroupAwardModel;
import com.baijiayun.livecore.models.LPGroupInfoAwardModel;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.LPQuestionForbidResModel;
import com.baijiayun.livecore.models.LPRoomForbidAllModel;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPStudyRoomStatusModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.RedPacketTopList;
import com.baijiayun.livecore.models.roomresponse.LPResRoomCloudRecordStartProcessingModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatAllModel;

import java.util.List;

// Forwards events, filters and mappings to the LPGlobalViewModel handler selected by caseIndex.
public final class GlobalResultHandler implements rm.f_2, rm.o_2, rm.n_2 {

    /**
     * Indices 7, 17 and 21 are named only in test or apply, and 15 and 22 are named in none of the
     * three methods. Those indices reach whichever default the called method has.
     */
    public final int caseIndex;
    public final LPGlobalViewModel viewModel;

    public GlobalResultHandler(LPGlobalViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;

    }


    @Override
    public void accept(Object p1) {
        // Several branches share a type but not a handler. LPJsonModel goes to six handlers (3, 6,
        // 13, 16, 25, 27), LPAnswerModel to start (2) or update (5), and a raw List to loaded,
        // updated or changed (18, 23, 26). Only the index tells them apart, and the unchecked List
        // cast leaves element types unverified.
        switch (caseIndex) {
            case 0:
                LPGlobalViewModel.onQuestionForbid(viewModel, ((LPQuestionForbidResModel) p1));
                break;
            case 1:
                LPGlobalViewModel.onCloudRecordStartProcessing(viewModel, ((LPResRoomCloudRecordStartProcessingModel) p1));
                break;
            case 2:
                LPGlobalViewModel.onAnswerStart(viewModel, ((LPAnswerModel) p1));
                break;
            case 3:
                LPGlobalViewModel.onJsonCommand(viewModel, ((LPJsonModel) p1));
                break;
            case 4:
                LPGlobalViewModel.onAnswerEnd(viewModel, ((LPAnswerEndModel) p1));
                break;
            case 5:
                LPGlobalViewModel.onAnswerUpdate(viewModel, ((LPAnswerModel) p1));
                break;
            case 6:
                LPGlobalViewModel.onJsonBroadcast(viewModel, ((LPJsonModel) p1));
                break;
            case 8:
                LPGlobalViewModel.onAnswerRank(viewModel, ((LPAnswerRankModel) p1));
                break;
            case 9:
                LPGlobalViewModel.onForbidChatAll(viewModel, ((LPRoomForbidChatAllModel) p1));
                break;
            case 10:
                LPGlobalViewModel.onForbidAll(viewModel, ((LPRoomForbidAllModel) p1));
                break;
            case 11:
                LPGlobalViewModel.onGroupAward(viewModel, ((LPGroupAwardModel) p1));
                break;
            case 12:
                LPGlobalViewModel.onGroupInfoAward(viewModel, ((LPGroupInfoAwardModel) p1));
                break;
            case 13:
                LPGlobalViewModel.onJsonSignal(viewModel, ((LPJsonModel) p1));
                break;
            case 14:
                LPGlobalViewModel.onCommandLottery(viewModel, ((LPCommandLotteryModel) p1));
                break;
            case 16:
                LPGlobalViewModel.onJsonNotify(viewModel, ((LPJsonModel) p1));
                break;
            case 18:
                LPGlobalViewModel.onListLoaded(viewModel, ((List) p1));
                break;
            case 19:
                LPGlobalViewModel.onStudyRoomMode(viewModel, ((LPConstants.StudyRoomMode) p1));
                break;
            case 20:
                LPGlobalViewModel.onStudyRoomStatus(viewModel, ((LPStudyRoomStatusModel) p1));
                break;
            case 23:
                LPGlobalViewModel.onListUpdated(viewModel, ((List) p1));
                break;
            case 24:
                LPGlobalViewModel.onRollCallResult(viewModel, ((LPRoomRollCallResultModel) p1));
                break;
            case 25:
                LPGlobalViewModel.onJsonUpdate(viewModel, ((LPJsonModel) p1));
                break;
            case 26:
                LPGlobalViewModel.onListChanged(viewModel, ((List) p1));
                break;
            case 27:
                LPGlobalViewModel.onJsonState(viewModel, ((LPJsonModel) p1));
                break;
            case 28:
                LPGlobalViewModel.onPkStatus(viewModel, ((LPPKStatusModel) p1));
                break;
            // Every unnamed index, such as 7, 15, 17, 21 or 22, reaches onWarmingUpVideo and casts
            // to LPWarmingUpVideoModel.
            default:
                LPGlobalViewModel.onWarmingUpVideo(viewModel, ((LPWarmingUpVideoModel) p1));
                break;
        }
    }


    @Override
    public boolean test(Object p1) {
        // Only index 7 is named; every other value, including all accept and apply indices, runs
        // the warming-up video check.
        switch (caseIndex) {
            case 7:
                return LPGlobalViewModel.isRedPacketTopListValid(viewModel, ((RedPacketTopList) p1));
            default:
                return LPGlobalViewModel.isWarmingUpVideoValid(viewModel, ((LPWarmingUpVideoModel) p1));
        }
    }


    @Override
    public Object apply(Object p1) {
        // Index 17 and the default both take LPJsonModel but run mapJsonResult versus
        // mapJsonModel, so the index decides which mapping a JSON message gets. The handler's
        // return value is passed back as Object without further handling.
        switch (caseIndex) {
            case 17:
                return LPGlobalViewModel.mapJsonResult(viewModel, ((LPJsonModel) p1));
            case 21:
                return LPGlobalViewModel.mapWarmingUpVideo(viewModel, ((LPWarmingUpVideoModel) p1));
            default:
                return LPGlobalViewModel.mapJsonModel(viewModel, ((LPJsonModel) p1));
        }
    }


}
