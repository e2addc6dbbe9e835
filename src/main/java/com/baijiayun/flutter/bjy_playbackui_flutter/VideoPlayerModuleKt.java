/*
 * Turns maps sent from Flutter into player configuration and starts the playback screens.
 * parseVideoConfigJson converts a map into a VideoPlayerConfig and also sets four SDK-wide flags;
 * each start method that receives a map passes it through this parser. The online methods pass ids
 * and tokens as intent extras. The local methods first load saved download records from the app's
 * files directory and pass the matching task's download info, or log and return when there is no
 * match.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import java.io.File;
import java.util.HashMap;

import kotlin.text.StringsKt;

public final class VideoPlayerModuleKt {
    private static final String TAG = "VideoPlayerModule";

    /**
     * Each absent flag key takes a default. supportBackgroundAudio, supportLooping, screenShot,
     * screenRecording, disableAnimPPTHardwareAcc and hideChatLandscape default to false.
     * supportBreakPointPlay, supportSeek, supportVideoRate and enableToggleScreen default to true.
     * A value that is present must be a Boolean, or the cast throws ClassCastException.
     */
    public static final VideoPlayerConfig parseVideoConfigJson(HashMap<String, Object> hashMap) {
        Integer parseIntOrNull;
        Integer num;
        VideoPlayerConfig videoPlayerConfig = new VideoPlayerConfig();
        Object backgroundAudio = hashMap.get("supportBackgroundAudio");
        boolean hideChatLandscape = false;
        videoPlayerConfig.supportBackgroundAudio = backgroundAudio != null ? ((Boolean) backgroundAudio).booleanValue() : false;
        Object looping = hashMap.get("supportLooping");
        videoPlayerConfig.supportLooping = looping != null ? ((Boolean) looping).booleanValue() : false;
        Object breakPointPlay = hashMap.get("supportBreakPointPlay");
        videoPlayerConfig.supportBreakPointPlay = breakPointPlay != null ? ((Boolean) breakPointPlay).booleanValue() : true;
        Object seek = hashMap.get("supportSeek");
        videoPlayerConfig.supportSeek = seek != null ? ((Boolean) seek).booleanValue() : true;
        Object videoRate = hashMap.get("supportVideoRate");
        videoPlayerConfig.supportVideoRate = videoRate != null ? ((Boolean) videoRate).booleanValue() : true;
        // isLandscape is copied as it is, so it stays null when the key is missing.
        videoPlayerConfig.isLandscape = (Boolean) hashMap.get("isLandscape");
        Object toggleScreen = hashMap.get("enableToggleScreen");
        videoPlayerConfig.enableToggleScreen = toggleScreen != null ? ((Boolean) toggleScreen).booleanValue() : true;
        videoPlayerConfig.userName = (String) hashMap.get("userName");
        videoPlayerConfig.userId = (String) hashMap.get("userId");
        String userGroup = (String) hashMap.get("userGroup");
        // userGroup arrives as a string. "5" gives 5, while a missing or non-numeric value such as
        // "abc" gives -1.
        if (userGroup != null && (parseIntOrNull = StringsKt.toIntOrNull(userGroup)) != null) {
            num = parseIntOrNull;
        } else {
            num = -1;
        }
        videoPlayerConfig.userGroup = num.intValue();

        Object screenShot = hashMap.get("screenShot");
        boolean enableScreenshot = screenShot != null ? ((Boolean) screenShot).booleanValue() : false;

        Object screenRecording = hashMap.get("screenRecording");
        boolean enableScreenRecording = screenRecording != null ? ((Boolean) screenRecording).booleanValue() : false;

        Object hardwareAcc = hashMap.get("disableAnimPPTHardwareAcc");
        boolean disableAnimPPTHardwareAcc = hardwareAcc != null ? ((Boolean) hardwareAcc).booleanValue() : false;

        Object hideChat = hashMap.get("hideChatLandscape");
        if (hideChat != null) {
            hideChatLandscape = ((Boolean) hideChat).booleanValue();
        }
        // These four flags go to static SDK fields, not to the returned config. Each parse
        // therefore overwrites them for the whole process, and an absent key writes false.
        BJYPlayerSDK.enableScreenshot = enableScreenshot;
        BJYPlayerSDK.enableScreenRecording = enableScreenRecording;
        BJYPlayerSDK.disableAnimPPTHardwareAcc = disableAnimPPTHardwareAcc;
        BJYPlayerSDK.hideChatLandscape = hideChatLandscape;

        return videoPlayerConfig;
    }

    public static final void startLocalPlayback(Context context, String roomId, String sessionId, HashMap<String, Object> hashMap) {
        long parsedSessionId;
        DownloadManager downloadManager = DownloadManager.getInstance(context);
        // Each call sets the target folder and loads saved records, so the lookup below finds
        // tasks stored under filesDir/download.
        downloadManager.setTargetFolder(new File(context.getFilesDir(), "download").getAbsolutePath());
        downloadManager.loadDownloadInfo();
        // An empty or null session id becomes 0. A non-numeric session id throws
        // NumberFormatException, and so does a non-numeric roomId.
        if (TextUtils.isEmpty(sessionId)) {
            parsedSessionId = 0;
        } else {
            parsedSessionId = Long.parseLong(sessionId);
        }
        DownloadTask taskByRoom = downloadManager.getTaskByRoom(Long.parseLong(roomId), parsedSessionId);
        // If no download matches, nothing is started and the miss is only logged.
        if (taskByRoom == null) {
            Log.e(TAG, "startLocalPlayback downloadTask is null");
            return;
        }
        Intent intent = new Intent(context, PBRoomActivity.class);
        intent.putExtra("isOffline", true);
        intent.putExtra("videoDownloadModel", taskByRoom.getVideoDownloadInfo());
        intent.putExtra("signalDownloadModel", taskByRoom.getSignalDownloadInfo());
        if (hashMap != null) {
            intent.putExtra("videoPlayerConfig", parseVideoConfigJson(hashMap));
            // session_id is passed only when it is non-empty.
            if (!TextUtils.isEmpty((String) hashMap.get("session_id"))) {
                Object roomSessionId = hashMap.get("session_id");
                intent.putExtra("pb_room_session_id", (String) roomSessionId);
            }
            // When clipedVersion is present it must be an Integer; it is sent as pb_room_version.
            Object clipedVersion = hashMap.get("clipedVersion");
            if (clipedVersion != null) {
                intent.putExtra("pb_room_version", ((Integer) clipedVersion).intValue());
            }
        }
        context.startActivity(intent);
    }

    public static final void startLocalVideo(Context context, String videoId, HashMap<String, Object> hashMap) {
        DownloadManager downloadManager = DownloadManager.getInstance(context);
        downloadManager.setTargetFolder(new File(context.getFilesDir(), "download").getAbsolutePath());
        downloadManager.loadDownloadInfo();
        // videoId must be numeric, or parseLong throws NumberFormatException.
        DownloadTask taskByVideoId = downloadManager.getTaskByVideoId(Long.parseLong(videoId));
        if (taskByVideoId == null) {
            Log.e(TAG, "startLocalVideo downloadTask is null");
            return;
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("isOffline", true);
        intent.putExtra("videoDownloadModel", taskByVideoId.getVideoDownloadInfo());
        if (hashMap != null) {
            intent.putExtra("videoPlayerConfig", parseVideoConfigJson(hashMap));
        }
        context.startActivity(intent);
    }

    public static final void startMixedPlayback(Context context, String mixedId, String token) {
        // Passes no map, so the screen receives a default VideoPlayerConfig.
        startMixedPlayback2(context, mixedId, token, null);
    }

    public static final void startMixedPlayback2(Context context, String mixedId, String token, HashMap<String, Object> hashMap) {
        Intent intent = new Intent(context, PBRoomActivity.class);
        intent.putExtra("pb_room_mixed_id", mixedId);
        intent.putExtra("pb_room_mixed_token", token);
        intent.putExtra("pb_room_is_mixed", true);
        // With no map a default config is sent, so the screen always gets the videoPlayerConfig
        // extra.
        VideoPlayerConfig config = new VideoPlayerConfig();
        intent.putExtra("videoPlayerConfig", hashMap != null ? parseVideoConfigJson(hashMap) : config);
        context.startActivity(intent);
    }

    public static final void startPlayback(Context context, String roomId, String token, HashMap<String, Object> hashMap) {
        Intent intent = new Intent(context, PBRoomActivity.class);
        intent.putExtra("pb_room_id", roomId);
        intent.putExtra("pb_room_token", token);
        if (hashMap != null) {
            intent.putExtra("videoPlayerConfig", parseVideoConfigJson(hashMap));
            // These are the same session and version extras as in the local room path, and they
            // are added only when a map is given.
            if (!TextUtils.isEmpty((String) hashMap.get("session_id"))) {
                Object roomSessionId = hashMap.get("session_id");
                intent.putExtra("pb_room_session_id", (String) roomSessionId);
            }
            Object clipedVersion = hashMap.get("clipedVersion");
            if (clipedVersion != null) {
                intent.putExtra("pb_room_version", ((Integer) clipedVersion).intValue());
            }
        }
        context.startActivity(intent);
    }

    public static final void startVideo(Context context, String videoId, String token, HashMap<String, Object> hashMap) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // isOffline false and a numeric videoId extra mark online playback. A non-numeric id
        // throws NumberFormatException before the activity starts.
        intent.putExtra("isOffline", false);
        intent.putExtra("videoId", Long.parseLong(videoId));
        intent.putExtra("token", token);
        if (hashMap != null) {
            intent.putExtra("videoPlayerConfig", parseVideoConfigJson(hashMap));
        }
        context.startActivity(intent);
    }
}
