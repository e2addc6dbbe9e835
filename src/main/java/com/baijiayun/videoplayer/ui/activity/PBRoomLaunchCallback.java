/*
 * Provides launch-phase notification, one JSON mapping and several filters through static
 * PBRoomActivity and VideoPlayActivity handlers. It holds no activity, only a selector. The
 * selector affects only test; apply and onLaunchPhase forward every call whatever its value.
 */
package com.baijiayun.videoplayer.ui.activity;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.mocklive.LPLaunchPhase;
import com.baijiayun.playback.mocklive.LPLaunchPhaseListener;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;

import functions.Function2;
import functions.Predicate;

public final class PBRoomLaunchCallback implements LPLaunchPhaseListener, Predicate, Function2 {

    public final int error;

    public PBRoomLaunchCallback(int i) {
        this.error = i;
    }

    @Override
    public Object apply(Object obj) {
        return PBRoomActivity.mapJsonModel((LPJsonModel) obj);
    }

    @Override
    public void onLaunchPhase(LPLaunchPhase lPLaunchPhase) {
        PBRoomActivity.onLaunchPhaseChanged(lPLaunchPhase);
    }

    @Override
    public boolean test(Object obj) {
        // Selector 2 tests for quiz-start JSON, 3 for message visibility and 4 for answer JSON.
        // Any other value, such as 0 or 1, checks a KeyFrameModel, so the object's type must match
        // the selector or the cast throws.
        switch (this.error) {
            case 2:
                return PBRoomActivity.isQuizStartJson((LPJsonModel) obj);
            case 3:
                return PBRoomActivity.isVisibleMessage((IMessageModel) obj);
            case 4:
                return PBRoomActivity.isAnswerJson((LPJsonModel) obj);
            default:
                return VideoPlayActivity.isKeyFrameValid((KeyFrameModel) obj);
        }
    }
}
