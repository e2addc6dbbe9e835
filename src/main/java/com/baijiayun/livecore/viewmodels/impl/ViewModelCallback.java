/*
 * Binds a view model and one extra argument, captured at construction, to a callback. Both are
 * then passed, along with the delivered value, to a static handler on LPDocListViewModel,
 * LPGlobalViewModel, LPLiveShowViewModel or LPSpeakQueueViewModel. accept picks its handler by
 * caseIndex, while run and apply each have a single target and ignore the index.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.models.LPDocumentImageModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.file.homework.LPResDownloadBackModel;
import com.baijiayun.livecore.models.file.homework.LPUploadHomeworkModel;
import com.baijiayun.livecore.models.livereward.LPRewardModel;
import com.baijiayun.livecore.models.livereward.LPRewardResultModel;
import com.baijiayun.network.model.ProgressModel;

import java.io.File;

// Forwards callbacks with a captured argument to the view model handler selected by caseIndex.
public final class ViewModelCallback implements rm.f_2, rm.n_2, rm.a_2 {

    public final int caseIndex;
    /**
     * Held as the base type and downcast per branch. The concrete subclass must match what the
     * chosen branch expects, or the cast throws ClassCastException.
     */
    public final LPBaseViewModel viewModel;
    /**
     * Captured value handed to the handler alongside the delivered one, for example the upload
     * model in index 0 or the File in index 5.
     */
    public final Object argument;

    public ViewModelCallback(LPBaseViewModel viewModel, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.argument = argument;
    }


    @Override
    public void accept(Object p1) {
        // Index 2 is not named, so it and every other unlisted value reach onRewardResult with
        // LPRewardModel and LPRewardResultModel casts.
        switch (caseIndex) {
            case 0:
                LPDocListViewModel.onUploadDocImage((LPDocListViewModel) viewModel, ((LPUploadDocModel) argument), ((LPDocumentImageModel) p1));
                break;
            case 1:
                // The only branch that passes the delivered value uncast, as a plain Object.
                LPDocListViewModel.onDocOperationResult((LPDocListViewModel) viewModel, ((String) argument), p1);
                break;
            case 3:
                LPDocListViewModel.onUploadHomeworkImage((LPDocListViewModel) viewModel, ((LPUploadHomeworkModel) argument), ((LPDocumentImageModel) p1));
                break;
            case 4:
                LPGlobalViewModel.onInteractionAwardTimer(((LPGlobalViewModel) viewModel), ((LPInteractionAwardModel) argument), ((Long) p1));
                break;
            case 5:
                LPGlobalViewModel.onFileUploadProgress((LPGlobalViewModel) viewModel, ((File) argument), ((ProgressModel) p1));
                break;
            default:
                LPLiveShowViewModel.onRewardResult((LPLiveShowViewModel) viewModel, ((LPRewardModel) argument), ((LPRewardResultModel) p1));
                break;
        }
    }

    @Override
    public void run() {
        // Runs whatever caseIndex is, always casting the view model to LPSpeakQueueViewModel and
        // the argument to OnSpeakApplyCountDownListener.
        LPSpeakQueueViewModel.onSpeakApplyCountDown(((LPSpeakQueueViewModel) viewModel), ((OnSpeakApplyCountDownListener) argument));
    }

    @Override
    public Object apply(Object p1) {
        // Also ignores caseIndex. The captured File and the delivered download model go to
        // mapDownloadBack, and its result is returned as is.
        return LPDocListViewModel.mapDownloadBack(((LPDocListViewModel) viewModel), ((File) argument), ((LPResDownloadBackModel) p1));
    }


}
