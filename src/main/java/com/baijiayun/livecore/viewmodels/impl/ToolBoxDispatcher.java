/*
 * Holds only a kind and no view model. It routes test, apply and accept to static helpers that
 * need no instance, spread over LPPPTViewModel, LPSpeakQueueViewModel, LPStudyRoomViewModel,
 * LPShapeViewModel, LPQuizViewModel and LPToolBoxViewModel. A kind listed in one method's switch
 * is listed in no other, so each listed kind names one explicit handler. The other two methods
 * send that kind to their default branch.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.models.LPAttentionAlertModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPSnippetPullAllResModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMicApplyModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeSingleModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserUpdateModel;

import rm.f_2;
import rm.n_2;
import rm.o_2;

public final class ToolBoxDispatcher implements o_2, f_2, n_2 {

    /**
     * This is the sole state. With no view model bound, every helper called here is static and
     * takes only the input.
     */
    public final int kind;

    public ToolBoxDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) throws java.lang.Throwable {
        // Kinds 24, 26 and the default all test an LPBJTimerModel with different helpers. Kinds
        // 13, 20 and 23 test LPJsonModel values in different view models.
        switch (kind) {
            case 0: {
                return LPPPTViewModel.testPageChange((LPResRoomPageChangeModel) o);
            }
            case 7: {
                return LPSpeakQueueViewModel.testUserUpdate((LPResRoomUserUpdateModel) o);
            }
            case 9: {
                return LPSpeakQueueViewModel.testUserIn((LPResRoomUserInModel) o);
            }
            case 13: {
                return LPStudyRoomViewModel.testJsonModel((LPJsonModel) o);
            }
            case 20: {
                return LPToolBoxViewModel.testJsonModelKind20((LPJsonModel) o);
            }
            case 23: {
                return LPToolBoxViewModel.testJsonModelKind23((LPJsonModel) o);
            }
            case 24: {
                return LPToolBoxViewModel.testTimerKind24((LPBJTimerModel) o);
            }
            case 26: {
                return LPToolBoxViewModel.testTimerKind26((LPBJTimerModel) o);
            }
            // Every kind not listed in this switch, including apply and accept kinds such as 1 or
            // 2, is tested as an LPBJTimerModel.
            default: {
                return LPToolBoxViewModel.testTimerDefault((LPBJTimerModel) o);
            }
        }
    }

    @Override
    public Object apply(Object o) throws java.lang.Throwable {
        // The declared result is Object for every kind; the actual type is whatever the chosen
        // helper returns.
        switch (kind) {
            case 2: {
                return LPShapeViewModel.applyShapeDel((LPResRoomShapeDelModel) o);
            }
            case 3: {
                return LPShapeViewModel.applyShapeSingle((LPResRoomShapeSingleModel) o);
            }
            case 4: {
                return LPSpeakQueueViewModel.applyMediaControlKind4((LPResRoomMediaControlModel) o);
            }
            case 5: {
                return LPSpeakQueueViewModel.applyMicApply((LPResRoomMicApplyModel) o);
            }
            case 6: {
                return LPSpeakQueueViewModel.applyMediaControlKind6((LPResRoomMediaControlModel) o);
            }
            case 8: {
                return LPSpeakQueueViewModel.applyUserUpdate((LPResRoomUserUpdateModel) o);
            }
            case 10: {
                return LPStudyRoomViewModel.applyJsonModelKind10((LPJsonModel) o);
            }
            case 11: {
                return LPStudyRoomViewModel.applyJsonModelKind11((LPJsonModel) o);
            }
            case 12: {
                return LPStudyRoomViewModel.applyJsonModelKind12((LPJsonModel) o);
            }
            case 14: {
                return LPStudyRoomViewModel.applyJsonModelKind14((LPJsonModel) o);
            }
            // Kind 15 is the only study-room mapper that takes an Integer. Kinds 10 to 17, except
            // 13 and 15, take LPJsonModel.
            case 15: {
                return LPStudyRoomViewModel.applyInteger((Integer) o);
            }
            case 16: {
                return LPStudyRoomViewModel.applyJsonModelKind16((LPJsonModel) o);
            }
            case 17: {
                return LPStudyRoomViewModel.applyJsonModelKind17((LPJsonModel) o);
            }
            case 18: {
                return LPToolBoxViewModel.applySnippetPullAll((LPSnippetPullAllResModel) o);
            }
            case 19: {
                return LPToolBoxViewModel.applyInteger((Integer) o);
            }

            case 21: {
                return LPToolBoxViewModel.applyJsonModel((LPJsonModel) o);
            }
            case 22: {
                return LPToolBoxViewModel.applyAttentionAlert((LPAttentionAlertModel) o);
            }
            // Kinds without a case here, for example 25, map an LPBJTimerModel through applyTimer.
            default: {
                return LPToolBoxViewModel.applyTimer((LPBJTimerModel) o);
            }
        }
    }


    @Override
    public void accept(Object o) throws java.lang.Throwable {

        switch (kind) {
            // Kind 1 is the only explicit consumer; it hands an LPJsonModel to LPQuizViewModel.
            case 1: {
                LPQuizViewModel.acceptJsonModel((LPJsonModel) o);
                return;
            }

            // All other kinds consume an LPLotteryResultModel, so an instance built for test or
            // apply still expects that type if used as a consumer.
            default: {
                LPToolBoxViewModel.acceptLotteryResult((LPLotteryResultModel) o);
                return;
            }
        }
    }
}
