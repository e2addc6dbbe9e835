package com.baijiayun.playback.dataloader;

import android.content.Context;

import com.baijiayun.videoplayer.VideoInfoLoader;
import com.baijiayun.videoplayer.bean.RedPacketBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Requests of the playback screens to the playback server. */
public final class PlayerDataLoader {
    private static PlayerDataLoader instance;

    private PlayerDataLoader() {
    }

    public static synchronized PlayerDataLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerDataLoader();
        }
        return instance;
    }

    /** Claims the red packet of a recorded class at this time ("HH:mm:ss") for the user; the server answers the points. */
    public Observable<RedPacketBean> receiveRedPackage(long playbackId, String userNumber, String userName, String time,
                                                       long roomId, String token) {
        return Observable.fromCallable(() -> {
            JsonObject data = VideoInfoLoader.get("vod/playback/receiveRedPacket", "playback_id", String.valueOf(playbackId),
                    "room_id", String.valueOf(roomId), "time_offset", time, "user_number", userNumber,
                    "user_name", userName, "token", token);
            RedPacketBean bean = new RedPacketBean();
            bean.prize = data.get("prize").getAsInt();
            return bean;
        }).subscribeOn(Schedulers.io());
    }
}
