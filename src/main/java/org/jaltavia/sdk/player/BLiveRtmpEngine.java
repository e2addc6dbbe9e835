/*
 * Manages RTMP live-stream playback for a set of streams keyed by uid, with one MediaPlayer per
 * uid and a single shared instance reached through getInstance. Three maps share that uid key:
 * live players, the parameters each player was built from, and a StreamQualityRtmp monitor that
 * calls back into this engine when a stream freezes. playAV builds and registers a player and its
 * monitor from the engine-wide settings held in fields at that moment, so the setters take effect
 * only for players created afterwards. On a player error the engine reports the failure and
 * schedules a delayed stop-and-restart through stopOrRestartAvStream, up to five times. Each
 * public play, stop and close call also sends an action report through BRTCCoreService.
 */
package org.jaltavia.sdk.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.baijiayun.videoplayer.player.StreamQualityRtmp;

import com.baijiayun.ContextUtils;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.blive.BliveActionReport;

/**
 * The engine itself is the listener for every quality monitor it creates, which is how freeze
 * events reach onRemoteFrameFreeze.
 */
public class BLiveRtmpEngine implements StreamQualityRtmp.StreamQualityRtmpEvent {
    private static final String TAG = "BliveRtmpEngine";
    /**
     * Volatile is needed by the double-checked locking in getInstance, so a thread never sees a
     * half-built engine.
     */
    private static volatile BLiveRtmpEngine mInstance = null;
    /**
     * Only values above zero are passed to new players; zero or less leaves the player's own
     * setting, though the value is still sent in the start-play report.
     */
    private int decodeThreadCount;
    /**
     * Copied into the AVParameters of each player that playAV creates.
     */
    private float mBufferTcp;

    /**
     * Live players by uid; an entry exists only after a player has passed init and received its
     * observer.
     */
    private final ConcurrentHashMap<String, MediaPlayer> mediaPlayerList = new ConcurrentHashMap<>();
    /**
     * Kept per uid so a stream stopped by stopOrRestartAvStream can be rebuilt later; an entry can
     * outlive its player while isAutoClose is set.
     */
    private HashMap<String, MediaPlayer.AVParameters> mAVParams = new HashMap<>();
    /**
     * Quality monitors by uid, started with their player and stopped before that player is
     * disposed.
     */
    private ConcurrentHashMap<String, StreamQualityRtmp> mRemoteCalculator = new ConcurrentHashMap<>();
    private BLiveRtmpEventObserver mRtmpEventObserver = null;

    private int mDisplayMode = 0;
    /**
     * One counter shared by all streams; it sets the retry delay and caps retries at five.
     */
    private int restartTimes = 0;

    private String appId = "";
    private String roomId = "";
    private String userId = "";
    private String userNumber = "";

    private String reportUrl = "";
    private String publicIp = "";
    private String queryIpUrl = "";

    private List<BRTCDef.StreamResolution> streamResolutionList = new ArrayList<>();
    /**
     * Passed to each new player together with streamResolutionList.
     */
    private int timeout = 1;

    /**
     * 获取播放引擎实例
     *
     * @return 播放引擎实例
     */
    public static BLiveRtmpEngine getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an engine.
        if (null == mInstance) {
            synchronized (BLiveRtmpEngine.class) {
                if (null == mInstance) {
                    mInstance = new BLiveRtmpEngine();
                }
            }
        }
        return mInstance;
    }

    /**
     * 销毁播放引擎实例
     */
    public void dispose() {
        // Only players, monitors, parameters and the observer are dropped; the static instance
        // stays, so a later getInstance returns this same engine with its settings kept.
        playAVCloseAll();
        mRtmpEventObserver = null;
        LogUtil.i(TAG, "dispose BJYRtmpEngine");
    }


    /**
     * 获取指定 uid 的播放器的当前播放位置
     *
     * @param uid 区分播放流媒体的ID
     * @return 当前播放位置
     */
    public long getCurrentPosition(String uid) {
        // When no player is registered for the uid, the result is 0 here and in getDuration.
        if (mediaPlayerList.isEmpty()) {
            return 0;
        }

        MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 获取指定 uid 的播放流时长
     *
     * @param uid 区分播放流媒体的ID
     * @return 媒体的总时长
     */
    public long getDuration(String uid) {
        if (mediaPlayerList.isEmpty()) {
            return 0;
        }

        MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * 获取指定 uid 的播放器的状态
     *
     * @param uid 区分播放流媒体的ID
     * @return PLAYER_STATE 枚举值
     */
    public MediaPlayer.PLAYER_STATE getState(String uid) {
        if (mediaPlayerList.isEmpty()) {
            // UINT also stands for "no player for this uid".
            return MediaPlayer.PLAYER_STATE.UINT;
        }

        MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
        return mediaPlayer != null ? mediaPlayer.getState() : MediaPlayer.PLAYER_STATE.UINT;
    }


    /**
     * 回调 Lag 事件
     *
     * @param uid 卡顿用户的 uid
     */
    @Override
    public void onRemoteFrameFreeze(String uid) {
        // Freezes detected by the monitor are forwarded as lag events; with no observer they are
        // dropped without logging.
        if (mRtmpEventObserver != null) {
            mRtmpEventObserver.onRtmpLag(uid);
            LogUtil.i(TAG, "rtmp  onRemoteFrameFreeze is frozen uid:" + uid);
        }
    }

    /**
     * A stream back to normal after a freeze is not reported.
     */
    @Override
    public void onRemoteFrameNormal(String uid) {
    }

    /**
     * 暂停直播流播放
     *
     * @param uid 媒体流 id
     */
    public void pause(String uid) {
        // pause, resume and seekTo do nothing for an unknown uid.
        if (mediaPlayerList.isEmpty()) {
            return;
        }

        MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * 播放直播流
     *
     * @param uid          加入直播的用户 id
     * @param url          RTMP 流地址
     * @param enableAudio  是否允许音频
     * @param enableVideo  是否允许视频
     * @param renderView   播放器容器
     * @param sessionType  会话类型
     */
    public void playAV(final String uid,
                        String url,
                        final boolean enableAudio,
                        final boolean enableVideo,
                        final BLiveView renderView,
                        final int sessionType) {
        LogUtil.i(TAG, "playAV, uid=" + uid + ", url=" + url + ", a=" + enableAudio + ", v=" + enableVideo
                + ", sessionType=" + sessionType + ", canvas=" + renderView);

        // The report is sent before the arguments are checked, so rejected calls are reported too.
        long sendTimestamp = System.currentTimeMillis();
        JsonObject jsonOptions = new JsonObject();
        jsonOptions.addProperty("mixStreamId", uid);
        jsonOptions.addProperty("url", url);
        jsonOptions.addProperty("videoOn", enableVideo);
        jsonOptions.addProperty("audioOn", enableAudio);
        jsonOptions.addProperty("decodeThreadCount", this.decodeThreadCount);
        BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder().type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_API)
                .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_START_PLAY).sendTimestamp(sendTimestamp).recvTimestamp(sendTimestamp)
                .jsonOption(jsonOptions.toString()).build());

        // A stream needs a URL and at least one of audio or video; otherwise the observer gets
        // -6000 and nothing is created.
        if (TextUtils.isEmpty(url) || (!enableAudio && !enableVideo)) {
            if (mRtmpEventObserver != null) {
                mRtmpEventObserver.onOccurError(-6000, uid);
            }

            return;
        }

        if (mediaPlayerList.containsKey(uid)) {
            MediaPlayer mp = mediaPlayerList.get(uid);

            LogUtil.w(TAG, "Exist player, current state=" + mp.getState());

            // While the current player is still creating, the call keeps that player and only
            // moves it to the new render view.
            if (mp.getState() == MediaPlayer.PLAYER_STATE.CREATING) {
                LogUtil.w(TAG, "Previous player[uid=" + uid + "] is creating, discard this playAV action");

                // update render view
                mp.setRenderView(renderView);

                return;
            }

            // The old monitor is stopped before its player is disposed, and all three entries are
            // removed so the new player starts clean.
            StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
            if (calculator != null) {
                calculator.stopMonitoring();
                mRemoteCalculator.remove(uid);
            }

            mp.dispose();
            mediaPlayerList.remove(uid);
            mAVParams.remove(uid);
        }

        LogUtil.i(TAG, "Create a new bjy media player");

        // The engine settings are read now, so a later setBufferTcp or similar call has no effect
        // on this player.
        final MediaPlayer.AVParameters avParameters = new MediaPlayer.AVParameters(uid, url, renderView, sessionType,
                enableAudio, enableVideo, false, mBufferTcp);
        final MediaPlayer player = new MediaPlayer(avParameters);
        // Media codec use is switched off for every player this engine creates.
        player.enableMediaCodec(false);
        player.setRenderView(renderView);
        player.setMixedStreamDisplayMode(mDisplayMode);
        player.setReportParams(appId, roomId, userId, userNumber, reportUrl, queryIpUrl, publicIp);

        if (decodeThreadCount > 0) {
            player.setDecodeThreadCount(decodeThreadCount);
        }

        // 设置视频流帧率信息
        player.setStreamAddedInfo(this.streamResolutionList, this.timeout);

        // If init fails the method returns before any map is touched, so no observer, monitor or
        // map entry exists for this uid.
        if (!player.init(ContextUtils.getApplicationContext())) {
            LogUtil.e(TAG, "Failed to init bjy media player");
            return;
        }

        // Each callback forwards to the engine observer only when one is set, tagged with the
        // sessionType given to playAV.
        player.setObserver(new MediaPlayerObserver() {
            @Override
            public void onBufferingUpdate(int percent) {
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onBufferingUpdate(player.getId(), sessionType, percent);
                }
            }

            @Override
            public void onCompletion() {
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onCompletion(player.getId(), sessionType);
                }
            }

            @Override
            public void onError(final int what, final int extra) {
                long sendTimestamp = System.currentTimeMillis();
                JsonObject jsonOptions = new JsonObject();
                jsonOptions.addProperty("extra", extra);
                // The report carries the retry count as it stands before this error's retry is
                // scheduled.
                jsonOptions.addProperty("restartTimes", restartTimes);

                BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder().type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_SDK)
                        .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_START_PLAY)
                        .result(BliveActionReport.BliveActionResult.BLIVE_ACTION_RESULT_FAIL).sendTimestamp(sendTimestamp).recvTimestamp(sendTimestamp)
                        .comment("pull stream error").errCode(what)
                        .jsonOption(jsonOptions.toString()).build());

                // The delay is computed when the task is posted: restartTimes 0 gives 1000 ms and
                // 3 gives 4000 ms; the retry itself runs on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    LogUtil.e(TAG, "pull stream error what=" + what + ", extra=" + extra + ", auto close and pull again "
                            + "restartTimes=" + restartTimes);

                    // 最多重试 5 次，每次重试的延迟逐次增加 1 秒
                    if (restartTimes++ < 5) {
                        LogUtil.w(TAG, "pull stream error, retry");
                        // Stop disposes the player and marks its parameters isAutoClose; the
                        // restart call then sees that mark and rebuilds the player through playAV.
                        stopOrRestartAvStream(true, uid);
                        stopOrRestartAvStream(false, uid);
                    } else {
                        // Post-increment means retries run while the count is 0 to 4, so the sixth
                        // error in a row ends with -6001 instead of a retry.
                        if (mRtmpEventObserver != null) {
                            mRtmpEventObserver.onOccurError(-6001, uid);
                        }
                    }

                }, restartTimes * 1000L + 1000);
            }

            @Override
            public void onPrepared() {
                LogUtil.i(TAG, "~ bjy media player prepared ~ video size: "
                        + player.getVideoWidth() + "x" + player.getVideoHeight());

                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onRemoteVideoAvailable(uid, sessionType);
                    mRtmpEventObserver.onFirstFrameAvailable(uid, sessionType);
                    // A successful prepare clears the shared count, so the next error starts again
                    // with a one-second delay.
                    restartTimes = 0;
                }
            }

            @Override
            public void onSeekComplete() {
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onSeekComplete(player.getId(), sessionType);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                LogUtil.i(TAG, "rtmp stream video size changed to: " + width + "x" + height);

                if (mRtmpEventObserver != null) {
                    // The third argument is always 0 for RTMP size changes.
                    mRtmpEventObserver.onFrameResolutionChanged(width, height, 0, sessionType, player.getId());
                }
            }
        });

        // The player is registered only after init and the observer are done, so the getters never
        // see a player that failed init.
        mediaPlayerList.put(uid, player);

        mAVParams.put(uid, avParameters);

        // The monitor watches this player and reports freezes back to this engine.
        StreamQualityRtmp streamQualityRtmp = new StreamQualityRtmp(uid, player);
        streamQualityRtmp.setListener(this);
        streamQualityRtmp.startMonitoring();
        mRemoteCalculator.put(uid, streamQualityRtmp);
    }

    /**
     * 停止指定流的播放
     *
     * @param uid          区分播放流媒体的ID
     * @param sessionType  流类型
     */
    public void playAVClose(String uid,
                            int sessionType) {

        // An empty uid is rejected before any report is sent.
        if (TextUtils.isEmpty(uid)) {
            LogUtil.e(TAG, "playAVClose, uid is empty");
            return;
        }

        long sendTimestamp = System.currentTimeMillis();
        JsonObject jsonOptions = new JsonObject();
        jsonOptions.addProperty("mixStreamId", uid);
        // The URL is added only while parameters for the uid are still held.
        if (mAVParams.get(uid) != null) {
            jsonOptions.addProperty("url", mAVParams.get(uid).url);
        }

        BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder().type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_API)
                .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_STOP_PLAY).sendTimestamp(sendTimestamp)
                .recvTimestamp(sendTimestamp).jsonOption(jsonOptions.toString()).build());

        LogUtil.i(TAG, "playAVClose, uid=" + uid + ", sessionType=" + sessionType + ", player size=" + mediaPlayerList.size());

        // With no players at all, only the stored parameters are dropped.
        if (mediaPlayerList.isEmpty()) {
            mAVParams.remove(uid);
            return;
        }

        // As in playAV, the monitor is stopped before the player is disposed.
        StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
        if (calculator != null) {
            calculator.stopMonitoring();
            mRemoteCalculator.remove(uid);
        }

        MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
        if (mediaPlayer != null) {
            mediaPlayer.dispose();
            mediaPlayerList.remove(uid);
            LogUtil.d(TAG, "remove mediaPlayerList key=" + uid);
        }
        mediaPlayerList.remove(uid);
        // Dropping the parameters means stopOrRestartAvStream can no longer bring this stream
        // back.
        mAVParams.remove(uid);
    }

    /**
     * 停止所有播放流
     */
    public void playAVCloseAll() {
        LogUtil.i(TAG, "playAVCloseAll");

        // With no players left, only the parameters are cleared.
        if (mediaPlayerList.isEmpty()) {
            mAVParams.clear();
            return;
        }

        // Every monitor is stopped and cleared before any player is disposed.
        mRemoteCalculator.forEach(BLiveRtmpEngine::disposeRtmpCalculators);
        mRemoteCalculator.clear();

        mediaPlayerList.forEach(BLiveRtmpEngine::disposeMediaPlayer);
        mediaPlayerList.clear();
        mAVParams.clear();
    }

    /**
     * 继续播放直播流
     *
     * @param uid 媒体流 id
     */
    public void resume(String uid) {
        if (mediaPlayerList.isEmpty()) {
            return;
        }

        MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }
    }

    /**
     * 跳转到指定播放位置
     *
     * @param uid 媒体流 id
     * @param time 时间戳
     */
    public void seekTo(String uid, int time) {
        if (mediaPlayerList.isEmpty()) {
            return;
        }

        MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * 设置 TCP 拉流缓冲区时间
     *
     * @param bufferTime 时间
     */
    public void setBufferTcp(float bufferTime) {
        // Used only by players created after this call.
        mBufferTcp = bufferTime;
    }

    /**
     * 设置多线程解码线程数
     *
     * @param threadCount 线程数
     */
    public void setDecodeThreadCount(int threadCount) {
        // Used only by players created after this call, and only when above zero.
        this.decodeThreadCount = threadCount;
    }

    /**
     * 设置混流显示模式
     *
     * @param displayMode 显示模式
     */
    public void setDisplayMode(int displayMode) {
        // Passed to each new player as its mixed-stream display mode.
        mDisplayMode = displayMode;
    }

    /**
     * 设置埋点参数
     *
     * @param appId     app ID
     * @param roomId    room ID
     * @param userId    user id
     * @param userNumber user number
     * @param reportUrl 埋点 URL
     * @param queryIpUrl 公网 IP 地址查询接口
     */
    public void setReportParams(String appId, String roomId, String userId, String userNumber, String reportUrl, String queryIpUrl, String publicIp) {
        // These values go to each player that playAV creates after this call; players already
        // running keep their old values.
        this.appId = appId;
        this.roomId = roomId;
        this.userId = userId;
        this.userNumber = userNumber;
        this.reportUrl = reportUrl;
        // 设置公网 IP 地址查询接口
        this.queryIpUrl = queryIpUrl;
        // 设置公网 IP 地址
        this.publicIp = publicIp;
    }

    /**
     * 设置 rtmp 代理类的 observer 对象
     *
     * @param observer observer 代理对象
     */
    public void setRtmpEngineObserver(BLiveRtmpEventObserver observer) {
        // Every callback path checks this for null, so passing null turns off events and error
        // codes.
        mRtmpEventObserver = observer;
    }

    /**
     * 设置倍数播放
     *
     * @param uid 媒体流 id
     * @param speed 播放速度
     */
    public void setSpeed(String uid, float speed) {
        // A speed of zero or below is ignored.
        if (mediaPlayerList.isEmpty() || speed <= 0) {
            return;
        }

        MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    /**
     * 设置增加视频流的帧率、分辨率信息
     *
     * @param streamResolutionList 视频流信息
     * @param timeout 超时时间
     */
    public void setStreamAddedInfo(List<BRTCDef.StreamResolution> streamResolutionList, int timeout) {
        // Only players created after this call receive this list and timeout.
        this.streamResolutionList = streamResolutionList;
        this.timeout = timeout;
    }

    /**
     * 暂停或恢复视频流；
     * 恢复会重新创建播放器，释放会销毁播放器；
     *
     * @param stop 是否停止
     * @param uid  媒体流 id，为空时作用于所有流
     */
    public void stopOrRestartAvStream(boolean stop, String uid) {
        LogUtil.i(TAG, "stopOrRestartAvStream, stop:" + stop + ", uid:" + uid + ", av params size:" + mAVParams.size());

        // The loop walks the stored parameters, not the players, so streams already stopped here
        // can still be found and restarted.
        Iterator<String> iterator = mAVParams.keySet().iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();

            // A null or empty uid selects every stream; otherwise the ids must match, ignoring
            // case.
            if (uid == null || uid.isEmpty() || id.compareToIgnoreCase(uid) == 0) {
                long sendTimestamp = System.currentTimeMillis();
                JsonObject jsonOptions = new JsonObject();
                MediaPlayer.AVParameters avParameters = mAVParams.get(id);
                if (avParameters != null) {
                    jsonOptions.addProperty("mixStreamId", avParameters.uid);
                    jsonOptions.addProperty("url", avParameters.url);
                }
                // The report name follows the direction: stop-play for stop, resume-play for
                // restart.
                BliveActionReport.BliveActionNameType reportName = stop ? BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_STOP_PLAY
                        : BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_RESUME_PLAY;
                BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder().type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_API)
                        .name(reportName).sendTimestamp(sendTimestamp)
                        .recvTimestamp(sendTimestamp).jsonOption(jsonOptions.toString()).build());

                if (stop) {
                    // Stop acts only on streams that still have a player; for the others the
                    // report is sent and nothing else changes.
                    MediaPlayer mediaPlayer = mediaPlayerList.get(id);
                    if (mediaPlayer != null) {
                        StreamQualityRtmp calculator = mRemoteCalculator.get(id);
                        if (calculator != null) {
                            calculator.stopMonitoring();
                            mRemoteCalculator.remove(id);
                        }

                        LogUtil.w(TAG, "Dispose bjy media player[uid=" + id + "] automatically");

                        mediaPlayer.dispose();
                        // The parameters stay in place so the restart branch can rebuild this
                        // player.
                        mediaPlayerList.remove(id);

                        // for restore automatically
                        mAVParams.get(id).isAutoClose = true;
                    }
                } else {
                    // Restart acts only on streams this method stopped, not on ones closed with
                    // playAVClose.
                    if (mAVParams.get(id).isAutoClose) {
                        LogUtil.w(TAG, "Replay bjy media player[uid=" + id + "] automatically");

                        // The flag is cleared first, so a second restart call does not rebuild the
                        // same stream twice.
                        mAVParams.get(id).isAutoClose = false;
                        BLiveView surface = mAVParams.get(id).view;

                        if (surface != null) {
                            LogUtil.i(TAG, "remove old surface view from parent");

                            // The old render view is taken out of its parent and a new
                            // SurfaceRenderView is put in the same parent, so the new player draws
                            // into a fresh surface.
                            ViewGroup parent = (ViewGroup) (surface.getView().getParent());

                            if (parent != null) {
                                parent.removeView(surface.getView());

                                LogUtil.i(TAG, "create a new surface view");
                                mAVParams.get(id).view = new SurfaceRenderView(ContextUtils.getApplicationContext());
                                parent.addView(mAVParams.get(id).view.getView());
                            }

                            if (mAVParams.get(id) != null) {
                                // playAV builds a new player and replaces this uid's parameters;
                                // the key already exists, so the map being iterated keeps its
                                // size.
                                playAV(mAVParams.get(id).uid, mAVParams.get(id).url,
                                        mAVParams.get(id).enableAudio,
                                        mAVParams.get(id).enableVideo,
                                        mAVParams.get(id).view,
                                        mAVParams.get(id).sessType);
                            }
                        } else {
                            // The flag is already cleared, so this stream stays stopped until
                            // playAV is called again.
                            LogUtil.e(TAG, "Surface view disappeared, cannot play automatically");
                        }
                    }
                }
            }
        }
    }

    /**
     * Used with forEach in playAVCloseAll; the key is not used.
     */
    private static void disposeMediaPlayer(String key, MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.dispose();
        }
    }

    /**
     * Used with forEach in playAVCloseAll; the key is not used and the map is cleared by the
     * caller.
     */
    private static void disposeRtmpCalculators(String key, StreamQualityRtmp streamQualityRtmp) {
        if (streamQualityRtmp != null) {
            streamQualityRtmp.stopMonitoring();
        }
    }
}
