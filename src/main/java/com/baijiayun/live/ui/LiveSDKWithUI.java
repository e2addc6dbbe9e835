/*
 * Both public overloads ask LiveRoom to enter a room and hand the resulting observable to start,
 * together with the extra key ("code" or "sign") that the caller's own model is put under. start
 * waits for the enter-room reply on the main thread, picks the activity class from the reply's
 * room type, and launches it. A failed request goes to the room-state listener held by
 * CallbackManager.
 */
package com.baijiayun.live.ui;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPEnterRoomModel;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.LPRoomListener;

import java.io.Serializable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Entry points of the triple template: the room's type picks the host (a Single room opens
 * LiveRoomSingleActivity, any other LiveRoomTripleActivity), which enters with the model given.
 */
public class LiveSDKWithUI {

    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
        start(context, LiveRoom.requestEnterRoom(model), "code", model);
    }

    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        start(context, LiveRoom.requestEnterRoom(model), "sign", model);
    }

    /**
     * Nothing is requested until the subscribe below runs.
     */
    private static void start(Context context, Observable<LPEnterRoomModel> request, String key, Serializable model) {
        // observeOn moves the reply to the main thread, so the Intent is built and the activity is
        // started on the UI thread.
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(enterRoomModel -> {
            Intent intent = new Intent(context, enterRoomModel.roomInfo.roomType == LPConstants.LPRoomType.Single
                    ? LiveRoomSingleActivity.class : LiveRoomTripleActivity.class);
            // The Intent carries only the model the caller passed in, not the enter-room reply.
            intent.putExtra(key, model);
            context.startActivity(intent);
        }, e -> {
            LPRoomListener.LPRoomStateListener listener = CallbackManager.getInstance().getRoomStateListener();
            // With no listener registered, the error is dropped without any notice.
            if (listener != null) {
                listener.onEnterRoomError(context, LPError.getNewError(e));
            }
        });
    }
}
