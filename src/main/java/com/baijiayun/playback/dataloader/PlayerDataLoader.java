/*
 * Wraps the video server's requests in Observables. Each public method builds a callable that
 * calls VideoInfoLoader with a path and name/value pairs, then maps the JSON reply into a model,
 * either by hand or with a shared Gson that turns snake_case keys into camelCase fields. Nothing
 * runs until a subscription; the work then runs on the io scheduler, and the result or the error
 * arrives on the Android main thread. The single instance is created lazily under a lock and keeps
 * no per-request state.
 */
package com.baijiayun.playback.dataloader;

import android.content.Context;

import com.baijiayun.livebase.context.LPException;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.videoplayer.VideoInfoLoader;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.RedPacketBean;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The video server's data besides playing: a video's information, albums and a video's comments.
 * Each call runs on the io scheduler and answers on the main thread; a code other than 0 from the
 * server is the error, with the server's message.
 */
public final class PlayerDataLoader {
    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a field such as playerToken to the key "player_token" and
     * isTop to "is_top", so AlbumPlayInfo and LPCommentDataModel need no annotations.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static PlayerDataLoader instance;

    private PlayerDataLoader() {
    }

    /**
     * Synchronized, so two threads calling it first at the same moment still share one object.
     */
    public static synchronized PlayerDataLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerDataLoader();
        }
        return instance;
    }

    /** Claims the red packet of a recorded class at this time ("HH:mm:ss") for the user; the server answers the points. */
    public Observable<RedPacketBean> receiveRedPackage(long playbackId, String userNumber, String userName, String time,
                                                       long roomId, String token) {
        // Built by hand rather than through load, but with the same schedulers. Only "prize" is
        // read from the reply; if it is missing, getAsInt is called on null and the
        // NullPointerException reaches the subscriber as onError.
        return Observable.fromCallable(() -> {
            // Parameters go as alternating name/value strings, with the numeric ids written as
            // decimal text.
            JsonObject data = VideoInfoLoader.get("vod/playback/receiveRedPacket", "playback_id", String.valueOf(playbackId),
                    "room_id", String.valueOf(roomId), "time_offset", time, "user_number", userNumber,
                    "user_name", userName, "token", token);
            RedPacketBean bean = new RedPacketBean();
            bean.prize = data.get("prize").getAsInt();
            return bean;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fromCallable defers the request until subscription, so each subscription sends a new one. An
     * exception thrown by the callable, such as the LPException from call, reaches the
     * subscriber's onError on the main thread.
     */
    private static <T> Observable<T> load(Callable<T> call) {
        return Observable.fromCallable(call).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The video's information (title, duration), without playing it. */
    public Observable<VideoItem> getLoadVideoInfoObservable(long videoId, String token, String accessKey, boolean preload) {
        return load(() -> {
            JsonObject data = VideoInfoLoader.loadVideo(videoId, token);
            VideoItem item = new VideoItem();
            item.videoId = data.get("video_id").getAsLong();
            item.title = data.get("title").getAsString();
            item.duration = data.get("duration").getAsInt();
            // The first entry of "definition" becomes playUrl; an empty array makes get(0) throw,
            // which ends the Observable with onError.
            item.playUrl = data.getAsJsonArray("definition").get(0).getAsJsonObject().get("url").getAsString();
            return item;
        });
    }

    /** The videos of an album, in order. */
    public Observable<List<AlbumInfoModel>> getObservableOfAlbumInfoVideoList(String albumNo) {
        // Only the reply's "list" array is parsed; the TypeToken keeps the element type, so Gson
        // builds AlbumInfoModel objects rather than maps.
        return load(() -> GSON.fromJson(call("GET", "vod/album/videoList", null, "number", albumNo).get("list"),
                new TypeToken<List<AlbumInfoModel>>() {}.getType()));
    }

    /** The play information (video id and player token) of an album's video. */
    public Observable<AlbumPlayInfo> getObservableOfPlayInfoByAlbum(String albumNo, String videoId) {
        // The whole reply object is parsed, so its "video_id" and "player_token" keys fill
        // AlbumPlayInfo through the naming policy.
        return load(() -> GSON.fromJson(call("GET", "vod/album/playInfo", null, "number", albumNo, "video_id", videoId),
                AlbumPlayInfo.class));
    }

    public Observable<LPCommentDataModel> getVideoCommentList(String auth, String videoId, int page, int pageSize) {
        // page and page_size are sent as decimal strings; the reply's "total" and "comments" fill
        // the model, and each comment's keys go through the same snake_case policy.
        return load(() -> GSON.fromJson(call("GET", "vod/comment/list", auth, "video_id", videoId,
                "page", String.valueOf(page), "page_size", String.valueOf(pageSize)), LPCommentDataModel.class));
    }

    public Observable<Boolean> postComment(String auth, String videoId, String comment, String avatar) {
        // The result is true whenever call returns an object; a non-zero server code arrives as an
        // error, not as false. A null avatar is sent as an empty string.
        return load(() -> call("POST", "vod/comment/add", auth, "video_id", videoId, "comment", comment,
                "avatar", avatar == null ? "" : avatar) != null);
    }

    public Observable<Boolean> likeComment(String auth, String videoId, String commentId, boolean isLike) {
        // isLike is sent as "1" or "0".
        return load(() -> call("POST", "vod/comment/like", auth, "video_id", videoId, "comment_id", commentId,
                "is_like", isLike ? "1" : "0") != null);
    }

    public Observable<Boolean> deleteComment(String auth, String videoId, String commentId) {
        return load(() -> call("POST", "vod/comment/delete", auth, "video_id", videoId, "comment_id", commentId) != null);
    }

    /**
     * The one route to VideoInfoLoader.call for these requests; auth is null for the album
     * requests.
     */
    private static JsonObject call(String method, String path, String auth, String... params) throws LPException {
        return VideoInfoLoader.call(method, path, auth, params);
    }

    /** An album video's play information. */
    public static class AlbumPlayInfo {
        /**
         * Filled from "video_id" and "player_token" by the snake_case Gson.
         */
        public long videoId;
        public String playerToken;
    }
}
