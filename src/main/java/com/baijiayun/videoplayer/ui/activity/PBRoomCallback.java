/*
 * Adapts PBRoomActivity handlers to several listener and function interfaces, so one type serves
 * subscriptions, filters, a mapping and UI callbacks. The int selector matters only to accept and
 * test. apply, onAlbumItemClick, onReceiverEvent and retryEnterRoom always forward to the same
 * handler whatever the selector is. Each call passes the activity first, then the event value cast
 * to the type its handler expects.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.os.Bundle;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.playback.bean.models.LPAnswerModel;
import com.baijiayun.playback.bean.models.LPBJTimerModel;
import com.baijiayun.playback.bean.models.LPCustomImageGiftModel;
import com.baijiayun.playback.bean.models.imodels.IAnnouncementModel;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.listener.IComponentEventListener;
import com.baijiayun.videoplayer.ui.listener.IRetryEnterRoomCallback;
import com.baijiayun.videoplayer.ui.widget.VideoAlbumDialogFragment;

import java.util.List;

import functions.Consumer2;
import functions.Function2;
import functions.Predicate;

public final class PBRoomCallback implements Consumer2, IComponentEventListener, Function2, Predicate, IRetryEnterRoomCallback, VideoAlbumDialogFragment.OnAlbumItemClickListener {

    /**
     * accept names selectors 0 to 23 with gaps, and test names only 3 and 15. A value a method
     * does not name falls to that method's default.
     */
    public final int error;
    public final PBRoomActivity activity;

    public PBRoomCallback(PBRoomActivity activity, int i) {
        this.error = i;
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        // The cast follows the selector. An instance built with 10 must receive Integers, so for
        // example 42 reaches onOnlineCountChanged, while a Boolean would throw ClassCastException
        // before any handler ran.
        switch (this.error) {
            case 0:
                PBRoomActivity.onLoadingStateChanged(this.activity, (Boolean) obj);
                return;
            case 2:
                PBRoomActivity.onPlayerStatusChanged(this.activity, (PlayerStatus) obj);
                return;
            case 4:
                PBRoomActivity.onCustomImageGift(this.activity, (LPCustomImageGiftModel) obj);
                return;
            case 5:
                PBRoomActivity.onBroadcastReceived(this.activity, (LPJsonModel) obj);
                return;
            case 7:
                PBRoomActivity.onMessageReceived(this.activity, (IMessageModel) obj);
                return;
            case 8:
                PBRoomActivity.onTimerStarted(this.activity, (LPBJTimerModel) obj);
                return;
            case 9:
                PBRoomActivity.onTimerPaused(this.activity, (LPBJTimerModel) obj);
                return;
            case 10:
                PBRoomActivity.onOnlineCountChanged(this.activity, (Integer) obj);
                return;
            case 12:
                PBRoomActivity.onTimerStopped(this.activity, (LPBJTimerModel) obj);
                return;
            case 13:
                PBRoomActivity.onPageIndexChanged(this.activity, (Integer) obj);
                return;
            case 14:
                PBRoomActivity.onAnnouncementChanged(this.activity, (IAnnouncementModel) obj);
                return;
            case 16:
                PBRoomActivity.onVisibilityChanged(this.activity, (Boolean) obj);
                return;
            case 17:
                PBRoomActivity.onUserChanged(this.activity, (IUserModel) obj);
                return;
            case 19:
                PBRoomActivity.onCustomCastReceived(this.activity, (LPJsonModel) obj);
                return;
            case 20:
                PBRoomActivity.onAnswerReceived(this.activity, (LPAnswerModel) obj);
                return;
            case 21:
                // The raw List cast is unchecked, so element types are only checked when the
                // handler reads the elements.
                PBRoomActivity.onUserListChanged(this.activity, (List) obj);
                return;
            case 23:
                PBRoomActivity.onMessageListChanged(this.activity, (List) obj);
                return;
            // Every selector not listed, such as 1, 6, 11, 22, or test's 3 and 15, lands here and
            // treats obj as a Throwable.
            default:
                PBRoomActivity.onSubscribeError(this.activity, (Throwable) obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // apply ignores the selector, so any instance passes the List to mapModelList and returns
        // whatever it produces.
        return PBRoomActivity.mapModelList(this.activity, (List) obj);
    }

    @Override
    public void onAlbumItemClick(int i) {
        PBRoomActivity.onAlbumItemClick(this.activity, i);
    }

    @Override
    public void onReceiverEvent(int i, Bundle bundle) {
        PBRoomActivity.onComponentEvent(this.activity, i, bundle);
    }

    @Override
    public void retryEnterRoom() {
        PBRoomActivity.retryEnterRoom(this.activity);
    }

    @Override
    public boolean test(Object obj) {
        // Selector 3 filters broadcasts and 15 filters flags. Every other value, including all of
        // accept's numbers, filters custom casts and expects an LPJsonModel.
        switch (this.error) {
            case 3:
                return PBRoomActivity.shouldHandleBroadcast(this.activity, (LPJsonModel) obj);
            case 15:
                return PBRoomActivity.shouldHandleFlag(this.activity, (Boolean) obj);
            default:
                return PBRoomActivity.shouldHandleCustomCast(this.activity, (LPJsonModel) obj);
        }
    }
}
