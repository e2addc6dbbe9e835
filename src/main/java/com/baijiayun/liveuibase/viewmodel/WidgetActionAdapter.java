/*
 * Dispatches a callback value to a static helper on one of several UI classes: TopMenuViewModel,
 * the float chat adapter, the QR code dialog, the setting fragments, PiPHelper or
 * CommentPresenter. The integer actionId is chosen at construction and never changes. accept
 * handles side-effect callbacks, and test returns the boolean produced by
 * FloatChatMessageCommonAdapter or PiPHelper. Each switch falls back to a default branch for ids
 * it does not name, so the pairing of id and method decides which helper actually runs.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter;
import com.baijiayun.liveuibase.widgets.dialog.QRcodeDialog;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingMicFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingOtherFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingPPTFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingRoomControlFragment;
import com.baijiayun.videoplayer.ui.utils.PiPHelper;
import com.baijiayun.videoplayer.ui.videoplayer.CommentPresenter;

import rm.f_2;
import rm.o_2;

import zn.l_2;

public final class WidgetActionAdapter
        implements f_2, o_2 {
    /**
     * Handed as the first argument to every selected helper, together with the incoming value.
     */
    public final l_2 receiver;
    /**
     * accept names 0–2, 4–14 and 16–25; test names only 3. Any other id reaches the default branch
     * of whichever method is called.
     */
    public final int actionId;

    public WidgetActionAdapter(l_2 receiver, int actionId) {
        this.actionId = actionId;
        this.receiver = receiver;
    }

    @Override
    public void accept(Object value) {
        // Ids 0–14 route to view-model, chat, dialog and setting-fragment handlers. Ids 16–25
        // route to picture-in-picture and comment handlers.
        switch (actionId) {

            // Id 0 is the only one that goes to TopMenuViewModel.
            case 0:
                TopMenuViewModel.handToCallback(receiver, value);
                break;
            case 1:
                FloatChatMessageCommonAdapter.forwardToCallback(receiver, value);
                break;
            case 2:
                FloatChatMessageCommonAdapter.relayToCallback(receiver, value);
                break;
            case 4:
                FloatChatMessageCommonAdapter.passToCallback(receiver, value);
                break;
            case 5:
                QRcodeDialog.invokeCallback(receiver, value);
                break;
            case 6:
                SettingCameraFragment.dispatchSignal(receiver, value);
                break;
            case 7:
                SettingCameraFragment.dispatchResult(receiver, value);
                break;
            case 8:
                SettingMicFragment.invokeMicObserver(receiver, value);
                break;
            case 9:
                SettingOtherFragment.invokeBluetoothObserver(receiver, value);
                break;
            case 10:
                SettingPPTFragment.invokeFunction(receiver, value);
                break;
            case 11:
                SettingRoomControlFragment.acceptForbidChat(receiver, value);
                break;
            case 12:
                SettingRoomControlFragment.acceptMirrorMode(receiver, value);
                break;
            case 13:
                SettingRoomControlFragment.acceptForbidRaiseHand(receiver, value);
                break;
            case 14:
                SettingRoomControlFragment.acceptForbidAllAudio(receiver, value);
                break;

            // Id 15 is not named in this switch, so accept with 15 runs the default branch,
            // dispatchLoadMoreCommentsFailure.
            case 16:
                PiPHelper.consumeValue(receiver, value);
                break;
            // Ids 17–26 map CommentPresenter results as success and failure pairs for like,
            // refresh, send, delete and load-more. The pairs do not share one order: for example,
            // 17 is like-success but 20 is refresh-success.
            case 17:
                CommentPresenter.dispatchLikeCommentSuccess(receiver, value);
                break;
            case 18:
                CommentPresenter.dispatchLikeCommentFailure(receiver, value);
                break;
            case 19:
                CommentPresenter.dispatchRefreshCommentsFailure(receiver, value);
                break;
            case 20:
                CommentPresenter.dispatchRefreshCommentsSuccess(receiver, value);
                break;
            case 21:
                CommentPresenter.dispatchSendCommentFailure(receiver, value);
                break;
            case 22:
                CommentPresenter.dispatchSendCommentSuccess(receiver, value);
                break;
            case 23:
                CommentPresenter.dispatchDeleteCommentSuccess(receiver, value);
                break;
            case 24:
                CommentPresenter.dispatchDeleteCommentFailure(receiver, value);
                break;
            case 25:
                CommentPresenter.dispatchLoadMoreCommentsSuccess(receiver, value);
                break;
            // Catches id 26 and any unnamed id, such as 3, 15 or values above 26.
            default:
                CommentPresenter.dispatchLoadMoreCommentsFailure(receiver, value);
                break;
        }
    }

    @Override
    public boolean test(Object value) {
        // Only id 3 is named; every other id, for example 0, is tested by PiPHelper.testValue.
        switch (actionId) {
            case 3:
                return FloatChatMessageCommonAdapter.filterWithCallback(receiver, value);
            default:
                return PiPHelper.testValue(receiver, value);
        }
    }
}
