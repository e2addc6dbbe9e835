/*
 * Entry points that start LiveEERoomActivity. They accept either a signed enter-room model or a
 * join-code model, placed as an extra under a key that tells the two apart.
 */
package com.baijiayun.liveuiee;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;

public class LiveEESDKWithUI {

    /**
     * 进入房间
     */
    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        Intent intent = new Intent(context, LiveEERoomActivity.class);
        // The activity has to read "sign" to find this model. It is put in the intent, so its type
        // is one that putExtra accepts.
        intent.putExtra("sign", model);
        context.startActivity(intent);
    }

    /**
     * 使用进课堂口令进入房间
     */
    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
        Intent intent = new Intent(context, LiveEERoomActivity.class);
        // The key "code" tells the receiving activity to enter with a join code instead of a
        // signature.
        intent.putExtra("code", model);
        context.startActivity(intent);
    }
}
