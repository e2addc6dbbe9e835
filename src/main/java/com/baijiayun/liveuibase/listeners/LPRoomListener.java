package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.tencent.smtt.sdk.WebView;

/**
 * Callbacks that the host app registers on CallbackManager for a live room.
 */
public interface LPRoomListener {

    /**
     * Another sign-in of the same account; callback.exit() leaves the room.
     */
    interface RoomEnterConflictListener {
        void onConflict(Context context, LPConstants.LPEndType type, LPRoomExitCallback callback);
    }

    interface LPRoomExitListener {
    }

    interface LPRoomExitCallback {
        void exit();
    }

    interface LPRoomCustomPageListener {
        void onOpenCustomPage(WebView view, String position);

        void onCloseCustomPage(WebView view, String url);
    }

    interface LPRoomStateListener {
        void onEnterRoomError(Context context, LPError error);

        void onEnterRoomSuccess(Context context);

        void onExitRoomError(Context context, LPError error);

        void onExitRoomSuccess(Context context);
    }
}
