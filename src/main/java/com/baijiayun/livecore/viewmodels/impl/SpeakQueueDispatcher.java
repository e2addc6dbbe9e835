/*
 * Serves LPSpeakQueueViewModel as a filter, a mapper and a consumer from one class. In each of
 * test, apply and accept, the kind fixed at construction selects a static helper, which receives
 * the bound view model and the input cast to the helper's type. The three switches have separate
 * case lists, so the kind decides which branch runs in whichever method the caller invokes.
 * Unlisted kinds fall to each method's default.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPMirrorModeListModel;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.livecore.models.LPPresenterChangeModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.roomresponse.LPReRoomStudentAuthModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomActiveUserListModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMicApplyModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomStuSpeakApplyModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserOutModel;

import java.util.List;

import rm.f_2;
import rm.n_2;
import rm.o_2;

public final class SpeakQueueDispatcher implements o_2, f_2, n_2 {
    public final LPSpeakQueueViewModel viewModel;
    public final int kind;

    public SpeakQueueDispatcher(LPSpeakQueueViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }


    @Override
    public boolean test(Object o) throws java.lang.Throwable {
        // Kind 0 is the only Boolean case. Kinds 23 and 27 and the default all take an
        // LPResRoomUserInModel but run different tests.
        switch (kind) {
            case 0: {
                return LPSpeakQueueViewModel.testBoolean(viewModel, (Boolean) o);

            }
            case 2: {
                return LPSpeakQueueViewModel.testMediaModel(viewModel, (LPMediaModel) o);
            }
            case 11:
                return LPSpeakQueueViewModel.testMicApply(viewModel, (LPResRoomMicApplyModel) o);
            case 12: {
                return LPSpeakQueueViewModel.testSpeakApply(viewModel, (LPResRoomStuSpeakApplyModel) o);
            }
            case 23: {
                return LPSpeakQueueViewModel.testUserInKind23(viewModel, (LPResRoomUserInModel) o);
            }
            case 27: {
                return LPSpeakQueueViewModel.testUserInKind27(viewModel, (LPResRoomUserInModel) o);
            }
            // Reached by every kind except 0, 2, 11, 12, 23 and 27, for example kind 1, so the
            // input must be an LPResRoomUserInModel.
            default: {
                return LPSpeakQueueViewModel.testUserInDefault(viewModel, (LPResRoomUserInModel) o);
            }
        }
    }

    @Override
    public Object apply(Object o) throws java.lang.Throwable {

        // The declared result is Object for every kind; the actual type is whatever the chosen
        // helper returns.
        switch (kind) {
            case 7: {
                return LPSpeakQueueViewModel.applyActiveUserList(viewModel, (LPResRoomActiveUserListModel) o);
            }
            // Kinds 8 and 9 both take a raw List, so element types are not checked before the
            // helper runs.
            case 8: {
                return LPSpeakQueueViewModel.applyListKind8(viewModel, (List) o);

            }

            case 9: {
                return LPSpeakQueueViewModel.applyListKind9(viewModel, (List) o);
            }
            case 13: {
                return LPSpeakQueueViewModel.applySpeakApplyKind13(viewModel, (LPResRoomStuSpeakApplyModel) o);
            }
            // Any kind other than 7, 8, 9 and 13 maps an LPResRoomStuSpeakApplyModel here.
            default: {
                return LPSpeakQueueViewModel.applySpeakApplyDefault(viewModel, (LPResRoomStuSpeakApplyModel) o);
            }

        }
    }

    @Override
    public void accept(Object o) throws java.lang.Throwable {

        // Every case returns right after its helper, so only one handler runs per value.
        switch (kind) {
            case 1: {
                LPSpeakQueueViewModel.acceptInteger(viewModel, (Integer) o);
                return;
            }

            case 3: {
                LPSpeakQueueViewModel.acceptUserInKind3(viewModel, (LPResRoomUserInModel) o);
                return;
            }
            case 4: {
                LPSpeakQueueViewModel.acceptUserOut(viewModel, (LPResRoomUserOutModel) o);
                return;
            }
            // Kinds 5 and 6 both take an LPResRoomActiveUserListModel and differ only in which
            // helper runs.
            case 5: {
                LPSpeakQueueViewModel.acceptActiveUserListKind5(viewModel, (LPResRoomActiveUserListModel) o);
                return;
            }
            case 6: {
                LPSpeakQueueViewModel.acceptActiveUserListKind6(viewModel, (LPResRoomActiveUserListModel) o);
                return;
            }
            case 10:
                LPSpeakQueueViewModel.acceptList(viewModel, (List) o);
                return;
            // The only accept case that calls an instance method: kind 14 calls handleMediaModel
            // on the view model directly instead of a static helper.
            case 14:
                viewModel.handleMediaModel((LPMediaModel) o);
                return;
            // Kinds 15 and 17 take the IMediaModel interface, so any implementation is accepted,
            // whereas kind 14 needs the concrete LPMediaModel.
            case 15: {
                LPSpeakQueueViewModel.acceptIMediaModelKind15(viewModel, (IMediaModel) o);
                return;
            }
            case 17: {
                LPSpeakQueueViewModel.acceptIMediaModelKind17(viewModel, (IMediaModel) o);
                return;
            }
            // Kinds 18 and 21 take IMediaControlModel, while kind 22 needs the concrete
            // LPResRoomMediaControlModel.
            case 18: {
                LPSpeakQueueViewModel.acceptMediaControlKind18(viewModel, (IMediaControlModel) o);
                return;
            }
            case 19: {
                LPSpeakQueueViewModel.acceptStudentAuth(viewModel, (LPReRoomStudentAuthModel) o);
                return;
            }

            case 20: {
                LPSpeakQueueViewModel.acceptPresenterChange(viewModel, (LPPresenterChangeModel) o);
                return;
            }
            case 21: {
                LPSpeakQueueViewModel.acceptMediaControlKind21(viewModel, (IMediaControlModel) o);
                return;
            }
            case 22: {
                LPSpeakQueueViewModel.acceptRoomMediaControl(viewModel, (LPResRoomMediaControlModel) o);
                return;
            }

            case 24: {
                LPSpeakQueueViewModel.acceptUserModel(viewModel, (LPUserModel) o);
                return;
            }
            // Kind 25 takes a single mirror-mode model and kind 26 a list model.
            case 25: {
                LPSpeakQueueViewModel.acceptMirrorMode(viewModel, (LPMirrorModeModel) o);
                return;
            }
            case 26: {
                LPSpeakQueueViewModel.acceptMirrorModeList(viewModel, (LPMirrorModeListModel) o);
                return;
            }
            // Any kind not listed, such as 2 or 23, treats the value as an LPResRoomUserInModel.
            default: {
                LPSpeakQueueViewModel.acceptUserInDefault(viewModel, (LPResRoomUserInModel) o);
                return;
            }

        }
    }
}
