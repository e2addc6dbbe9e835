/*
 * Bridges BaseSpeakFragment LiveData streams to eighteen static handlers, choosing one by the
 * caseId given at construction. Each branch casts the new value to the type its handler takes:
 * Boolean, Unit, List, d_2, IMediaModel, Switchable, LPInteractionAwardModel or LPUserModel. If an
 * instance is registered on a stream whose values have another class, the cast throws
 * ClassCastException when the first value arrives. A null value passes any of these casts.
 */
package com.baijiayun.liveuibase.panel;

import androidx.lifecycle.Observer;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.liveuibase.speaklist.Switchable;

import java.util.List;

import kotlin.Unit;

import mn.d_2;

public final class SpeakObserver implements Observer {
    public final int caseId;
    /**
     * Bound once, and every branch passes it as the first argument, so one instance serves one
     * fragment.
     */
    public final BaseSpeakFragment fragment;

    public SpeakObserver(BaseSpeakFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg2) {
        // Ids 0, 1, 3, 4, 8, 9 and 11 take a Boolean; 5, 7 and 14 take a Unit, which only signals
        // that the event happened; 2, 10 and 12 take a d_2.
        switch (caseId) {
            case 0: {
                BaseSpeakFragment$actionAttachLocalAVideoObserver$2.onActionAttachLocalAVideo(fragment, (Boolean) arg2);
                break;
            }
            case 1: {
                BaseSpeakFragment$actionAttachLocalAudioObserver$2.onActionAttachLocalAudio(fragment, (Boolean) arg2);
                break;
            }
            case 2: {
                BaseSpeakFragment$actionAttachLocalVideoAndAudioObserver$2.onActionAttachLocalVideoAndAudio(fragment, (d_2) arg2);
                break;
            }
            case 3: {
                BaseSpeakFragment$actionAttachLocalVideoObserver$2.onActionAttachLocalVideo(fragment, (Boolean) arg2);
                break;
            }
            case 4: {
                BaseSpeakFragment$broadcastStatusObserver$2.onBroadcastStatus(fragment, (Boolean) arg2);
                break;
            }
            case 5: {
                BaseSpeakFragment$classEndObserver$2.onClassEnd(fragment, (Unit) arg2);
                break;
            }
            case 6: {
                // The raw List cast checks only the container, not the type of its elements.
                BaseSpeakFragment$followReadStartObserver$2.onFollowReadStart(fragment, (List) arg2);
                break;
            }
            case 7: {
                BaseSpeakFragment$kickOutObserver$2.onKickOut(fragment, (Unit) arg2);
                break;
            }
            case 8: {
                BaseSpeakFragment$navigateToMainObserver$2.onNavigateToMain(fragment, (Boolean) arg2);
                break;
            }
            case 9: {
                BaseSpeakFragment$notifyLocalPlayableAudioChangedObserver$2.onNotifyLocalPlayableAudioChanged(fragment, (Boolean) arg2);
                break;
            }
            case 10: {
                BaseSpeakFragment$notifyLocalPlayableChangedObserver$2.onNotifyLocalPlayableChanged(fragment, (d_2) arg2);
                break;
            }
            case 11: {
                BaseSpeakFragment$notifyLocalVideoChangedObserver$2.onNotifyLocalVideoChanged(fragment, (Boolean) arg2);
                break;
            }
            case 12: {
                BaseSpeakFragment$presenterChangeObserver$2.onPresenterChange(fragment, (d_2) arg2);
                break;
            }
            case 13: {
                BaseSpeakFragment$remotePlayableObserver$2.onRemotePlayable(fragment, (IMediaModel) arg2);
                break;
            }
            case 14: {
                BaseSpeakFragment$screenShareEndBackstageObserver$2.onScreenShareEndBackstage(fragment, (Unit) arg2);
                break;
            }
            case 15: {
                BaseSpeakFragment$switch2SpeakObserver$2.onSwitch2Speak(fragment, (Switchable) arg2);
                break;
            }
            case 16: {
                // 16 takes an award model; like the default, it calls a method of
                // BaseSpeakFragment directly instead of going through a BaseSpeakFragment$...$2
                // holder.
                BaseSpeakFragment.onInteractionAward(fragment, (LPInteractionAwardModel) arg2);
                break;
            }
            // Every id above 16, or any negative id, is treated as a user model change.
            default: {
                BaseSpeakFragment.onUserModelChanged(fragment, (LPUserModel) arg2);
                break;
            }
        }
    }
}
