/*
 * Static helpers for playback UI: one builds the horse-lamp text from room and player-config data,
 * one decides whether screen recording is blocked, and one reads the chat position from the room's
 * partner config.
 */
package com.baijiayun.videoplayer.ui.utils;

import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

public class PBUIUtils {
    /**
     * Changes the chosen object's fields in place and returns it, or returns null when the lamp
     * should not show.
     */
    public static LPHorseLamp checkHorseLampConfig(LPHorseLamp lpHorseLamp, VideoPlayerConfig config){
        // A lamp set in the player config with a non-empty value replaces the one passed in.
        if(config.horseLamp!=null&& !TextUtils.isEmpty(config.horseLamp.value)){
            lpHorseLamp=config.horseLamp;
        }
        if(lpHorseLamp==null){
            return null;
        }
        // Types 2 to 5 rewrite the text from the user fields; e.g. type 3 with value "abc" and
        // userName "u1" gives "abc-u1", and type 5 with userId "7" gives "7-abc". Types 4 and 5
        // fall back to userName when userId is empty; other types keep the value.
        switch (lpHorseLamp.type){
            case 4:
                lpHorseLamp.value= TextUtils.isEmpty(config.userId)?config.userName:config.userId;
                break;
            case 2:
                lpHorseLamp.value = config.userName;
                break;
            case 3:
                lpHorseLamp.value = lpHorseLamp.value+"-"+config.userName;
                break;
            case 5:
                lpHorseLamp.value = (TextUtils.isEmpty(config.userId)?config.userName:config.userId)+"-"+lpHorseLamp.value;
                break;
        }
        // Runs after the rewrite, so a type 2 lamp with an empty userName is dropped here.
        if(isHorseLampDisable(lpHorseLamp)){
            return null;
        }
        // Missing colours get defaults so the caller always receives both set.
        if(TextUtils.isEmpty(lpHorseLamp.color)){
            lpHorseLamp.color="#000000";
        }
        if(TextUtils.isEmpty(lpHorseLamp.backgroundColor)){
            lpHorseLamp.backgroundColor="#090300";
        }
        return lpHorseLamp;
    }

    private static boolean isHorseLampDisable(LPHorseLamp lpHorseLamp){
       return lpHorseLamp==null||TextUtils.isEmpty(lpHorseLamp.value)||lpHorseLamp.type== 0;
    }

    public static final boolean disableScreenRecording(IBJYVideoPlayer videoPlayer) {
        // The SDK-wide flag wins when set; only a null flag defers to the player's own
        // prevent-capture setting.
        Boolean enable = BJYPlayerSDK.enableScreenRecording;
        return enable == null ? videoPlayer.isEnablePreventScreenCapture() : !enable;
    }

    public static final boolean isChatFloatRight(PBRoom mPBRoom) {
        if (mPBRoom == null) {
            return false;
        }
        if (mPBRoom.getPartnerConfig() == null) {
            return false;
        }
        // Only the value 1 means the chat floats on the right; a missing room or partner config
        // counts as not right.
        return mPBRoom.getPartnerConfig().getIntConfig("chat_float_position") == 1;
    }
}
