/*
 * Binds one LPMediaViewModel to a fixed kind so that one class can serve as several filters and
 * consumers. test and accept each switch on kind. They forward the input, cast to the type that
 * branch expects, to a static helper on LPMediaViewModel along with the bound view model. The kind
 * chosen at construction decides which helper runs for the whole life of the instance.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomClassEndModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomStudentPPTAuthModel;

import rm.f_2;
import rm.o_2;

public final class MediaViewModelDispatcher implements o_2, f_2 {
    public final LPMediaViewModel viewModel;
    public final int kind;

    public MediaViewModelDispatcher(LPMediaViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 0:
                return LPMediaViewModel.testMediaModelKind0(viewModel, (LPMediaModel) o);
            case 3:
                return LPMediaViewModel.testBoolean(viewModel, (Boolean) o);
            case 7:
                return LPMediaViewModel.testMediaModelKind7(viewModel, (LPMediaModel) o);
            // Kinds other than 0, 3 and 7 reach here, including kinds whose consumer cases sit in
            // accept, so the input must be an LPMediaModel.
            default:
                return LPMediaViewModel.testMediaModelDefault(viewModel, (LPMediaModel) o);
        }
    }

    @Override
    public void accept(Object o) throws java.lang.Throwable {
        switch (kind) {
            case 1:
                LPMediaViewModel.acceptMediaModelKind1(viewModel, (LPMediaModel) o);
                return;
            case 2:
                LPMediaViewModel.acceptMediaModelKind2(viewModel, (LPMediaModel) o);
                return;
            // Kinds 4, 5 and 6 take a Boolean, a class-end model and a student PPT auth model
            // respectively. Every other accept branch casts to LPMediaModel.
            case 4:
                LPMediaViewModel.acceptBoolean(viewModel, (Boolean) o);
                return;
            case 5:
                LPMediaViewModel.acceptClassEnd(viewModel, (LPResRoomClassEndModel) o);
                return;
            case 6:
                LPMediaViewModel.acceptStudentPptAuth(viewModel, (LPResRoomStudentPPTAuthModel) o);
                return;
            case 8:
                LPMediaViewModel.acceptMediaModelKind8(viewModel, (LPMediaModel) o);
                return;
            case 9:
                LPMediaViewModel.acceptMediaModelKind9(viewModel, (LPMediaModel) o);
                return;
            case 10:
                LPMediaViewModel.acceptMediaModelKind10(viewModel, (LPMediaModel) o);
                return;
            // Covers kinds 0, 3, 7 and any unlisted value, so an instance built for one of the
            // test kinds still expects an LPMediaModel here.
            default:
                LPMediaViewModel.acceptMediaModelDefault(viewModel, (LPMediaModel) o);
                return;
        }
    }
}
