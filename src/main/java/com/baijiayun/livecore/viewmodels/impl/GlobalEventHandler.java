/*
 * Adapts LPGlobalViewModel's static handlers to a callback object. accept forwards room events
 * such as notices, roll calls, class start and switch, login conflicts, debug messages and timer
 * ticks. test forwards filter checks on maps, strings, roll calls, class switches and red packets.
 * One caseIndex numbering covers both methods, so each instance is built for one purpose and only
 * one of the two is meant to be called. The bound view model is passed as the first argument to
 * every handler.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPChatFileModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPQuestionPullResModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomBlockedUserModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomClassStartModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomClassSwitchModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserStateModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomRollCallModel;

import java.util.List;
import java.util.Map;

// Forwards events and filters to the LPGlobalViewModel handler selected by caseIndex.
public final class GlobalEventHandler implements rm.f_2, rm.o_2 {

    /**
     * Indices 1, 5, 16 and 24 are named only in test. If accept received such an index, it would
     * fall to the question-pull default. For example, index 5 expects a String in test, and accept
     * would cast that String to LPQuestionPullResModel and throw ClassCastException.
     */
    public final int caseIndex;
    public final LPGlobalViewModel viewModel;

    public GlobalEventHandler(LPGlobalViewModel viewModel, int caseIndex) {

        this.caseIndex = caseIndex;
        this.viewModel = viewModel;

    }


    @Override
    public void accept(Object o) {
        // Indices 2, 3, 4, 8 and 15 all cast to Long but reach five different handlers, so only
        // the index separates those streams. The cast lets a null Long through unchanged to the
        // handler.
        switch (caseIndex) {
            case 0:
                LPGlobalViewModel.onListEvent(viewModel, ((List) o));
                break;
            case 2:
                LPGlobalViewModel.onTimerTick(viewModel, ((Long) o));
                break;
            case 3:
                LPGlobalViewModel.onCountdownTick(viewModel, ((Long) o));
                break;
            case 4:
                LPGlobalViewModel.onIntervalTick(viewModel, ((Long) o));
                break;
            case 6:
                LPGlobalViewModel.onChatFile(viewModel, ((LPChatFileModel) o));
                break;
            case 7:
                LPGlobalViewModel.onPlaybackProcessStatus(viewModel, ((LPPlaybackProcessStatusModel) o));
                break;
            case 8:
                LPGlobalViewModel.onDelayElapsed(viewModel, ((Long) o));
                break;
            case 9:
                LPGlobalViewModel.onWrappedEvent(viewModel, ((tb.a_2) o));
                break;
            case 10:
                LPGlobalViewModel.onRoomNotice(viewModel, ((LPResRoomNoticeModel) o));
                break;
            case 11:
                LPGlobalViewModel.onAdminAuth(viewModel, ((LPAdminAuthModel) o));
                break;
            case 12:
                // Indices 12 and 21 both take LPJsonModel but reach onJsonEvent and onJsonMessage
                // respectively, so messages of the same class are told apart only by the index.
                LPGlobalViewModel.onJsonEvent(viewModel, ((LPJsonModel) o));
                break;
            case 13:
                LPGlobalViewModel.onForbidChat(viewModel, ((LPRoomForbidChatModel) o));
                break;
            case 14:
                LPGlobalViewModel.onUserState(viewModel, ((LPResRoomUserStateModel) o));
                break;
            case 15:
                LPGlobalViewModel.onTimeoutElapsed(viewModel, ((Long) o));
                break;
            case 17:
                LPGlobalViewModel.onRollCall(viewModel, ((LPRoomRollCallModel) o));
                break;
            case 18:
                LPGlobalViewModel.onClassStart(viewModel, ((LPResRoomClassStartModel) o));
                break;
            case 19:
                // Indices 19 and 20 likewise share LPResRoomDebugModel but reach different
                // handlers.
                LPGlobalViewModel.onDebugMessage(viewModel, ((LPResRoomDebugModel) o));
                break;
            case 20:
                LPGlobalViewModel.onDebugCommand(viewModel, ((LPResRoomDebugModel) o));
                break;
            case 21:
                LPGlobalViewModel.onJsonMessage(viewModel, ((LPJsonModel) o));
                break;
            case 22:
                LPGlobalViewModel.onLoginConflict(viewModel, ((LPResRoomLoginConflictModel) o));
                break;
            case 23:
                LPGlobalViewModel.onSpeakInvite(viewModel, ((LPSpeakInviteModel) o));
                break;
            case 25:
                LPGlobalViewModel.onClassSwitch(viewModel, ((LPResRoomClassSwitchModel) o));
                break;
            case 27:
                LPGlobalViewModel.onForbidList(viewModel, ((LPResRoomForbidListModel) o));
                break;
            case 28:
                LPGlobalViewModel.onBlockedUser(viewModel, ((LPResRoomBlockedUserModel) o));
                break;
            // Every index not listed above, including 26 and anything outside 0 to 28, reaches
            // onQuestionPull and casts to LPQuestionPullResModel.
            default:
                LPGlobalViewModel.onQuestionPull(viewModel, ((LPQuestionPullResModel) o));
                break;
        }
    }


    @Override
    public boolean test(Object p1) {
        // Only four indices are named here. Every other value, including all the indices accept
        // handles, falls to the red-packet check and casts its argument to LPRedPacketModel.
        switch (caseIndex) {
            case 1:
                // The Map cast is unchecked, so key and value types are not verified here; a wrong
                // element type surfaces only when the handler reads it.
                return LPGlobalViewModel.isMapEventValid(viewModel, ((Map) p1));
            case 5:
                return LPGlobalViewModel.isStringValid(viewModel, ((String) p1));
            case 16:
                return LPGlobalViewModel.isRollCallValid(viewModel, ((LPRoomRollCallModel) p1));
            case 24:
                return LPGlobalViewModel.isClassSwitchValid(viewModel, ((LPResRoomClassSwitchModel) p1));
            default:
                return LPGlobalViewModel.isRedPacketValid(viewModel, ((LPRedPacketModel) p1));
        }
    }


}
