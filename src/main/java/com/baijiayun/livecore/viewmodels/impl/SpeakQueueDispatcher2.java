/*
 * Routes callbacks for one LPSpeakQueueViewModel to its static filter, mapping and handler
 * methods, picking the target by the integer fixed at construction. The same object can serve as a
 * predicate (test), a mapper (apply) or a consumer (accept). test and accept each switch on
 * caseId, while apply ignores it and always maps a media control model. Each branch casts the
 * untyped argument to the type its target expects, so pairing an id with the wrong event type
 * fails with a ClassCastException.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.LPBroadcastModel;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomClassStartModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;

public final class SpeakQueueDispatcher2 implements
        rm.o_2,
        rm.f_2,
        rm.n_2 {
    public final LPSpeakQueueViewModel viewModel;
    /**
     * Set once and never changed; test recognises 0, 2, 6, 8, 9, 10 and 16, accept recognises 1,
     * 3, 4, 5, 7, 11, 12, 13 and 14, and every other value falls to the default branch of
     * whichever method is called.
     */
    public final int caseId;

    public SpeakQueueDispatcher2(LPSpeakQueueViewModel viewModel, int dispatchId) {
        this.caseId = dispatchId;
        this.viewModel = viewModel;
    }

    @Override
    public boolean test(Object o) {
        switch (caseId) {
            case 0:
               return LPSpeakQueueViewModel.filterClassStart(viewModel, (LPResRoomClassStartModel)o);
            case 2:
                return LPSpeakQueueViewModel.filterClassStartUpdate(viewModel, (LPResRoomClassStartModel)o);
            case 6:
                return LPSpeakQueueViewModel.filterState(viewModel, (Boolean) o);
            case 8:
                return LPSpeakQueueViewModel.filterMediaPublish(viewModel, (LPMediaModel) o);
            case 9:
                return LPSpeakQueueViewModel.filterMediaRepublish(viewModel, (LPMediaModel) o);
            case 10:
                return LPSpeakQueueViewModel.filterMediaRemoteChange(viewModel, (LPMediaModel) o);
            case 16:
                return LPSpeakQueueViewModel.filterWarmingUpVideo(viewModel, (LPWarmingUpVideoModel) o);
            // Any id not listed above lands here; for example 15, or an accept-only id such as 3,
            // reaches filterNumber, so its argument must be an Integer.
            default:
                return LPSpeakQueueViewModel.filterNumber(viewModel, (Integer) o);
        }
    }

    @Override
    public Object apply(Object o) {
        // No switch here, so the result depends only on the argument, whatever caseId holds.
        return LPSpeakQueueViewModel.mapMediaControl(viewModel, (LPResRoomMediaControlModel)o);
    }

    @Override
    public void accept(Object o) {
        switch (caseId) {
            case 1:
                LPSpeakQueueViewModel.onUserIn(viewModel, (LPResRoomUserInModel) o);
                break;
            case 3:
                LPSpeakQueueViewModel.onClassStart(viewModel, (LPResRoomClassStartModel) o);
                break;
            case 4:
                LPSpeakQueueViewModel.onBroadcastReceived(viewModel, (LPBroadcastModel) o);
                break;
            case 5:
                LPSpeakQueueViewModel.onBroadcastChanged(viewModel, (LPBroadcastModel) o);
                break;
            case 7:
                LPSpeakQueueViewModel.onStateChanged(viewModel, (Boolean) o);
                break;
            case 11:
                LPSpeakQueueViewModel.onMediaPublish(viewModel, (LPMediaModel) o);
                break;
            case 12:
                LPSpeakQueueViewModel.onMediaRepublish(viewModel, (LPMediaModel) o);
                break;
            case 13:
                LPSpeakQueueViewModel.onMediaRemoteChange(viewModel, (LPMediaModel) o);
                break;
            case 14:
                LPSpeakQueueViewModel.onMessageReceived(viewModel, (String) o);
                break;
            // Catches every unlisted id, including 0 or 16, so in those cases the argument must be
            // an LPWarmingUpVideoModel.
            default:
                LPSpeakQueueViewModel.onWarmingUpVideo(viewModel, (LPWarmingUpVideoModel) o);
                break;
        }
    }
}
