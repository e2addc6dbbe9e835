/*
 * Adapts the conflict-listener interface to CallbackManager.showLoginConflictDialog. It keeps a
 * context from construction for the message text, while the context passed to onConflict hosts the
 * dialog.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;

/**
 * 登录冲突回调，接收Context
 */
public final class ConflictCallbackListener implements LPRoomListener.RoomEnterConflictListener {
    public final Context context;

    public ConflictCallbackListener(Context context) {
        this.context = context;
    }

    @Override // LPRoomListener.RoomEnterConflictListener
    public final void onConflict(Context context, LPConstants.LPEndType type, LPRoomListener.LPRoomExitCallback callback) {
        CallbackManager.showLoginConflictDialog(this.context, context, type, callback);
    }
}
