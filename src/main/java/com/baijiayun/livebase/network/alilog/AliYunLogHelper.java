/*
 * Collects SDK log records and uploads them in JSON batches over HTTP. Every add method funnels
 * into addLogs, which drops records below the configured level, moves calls from other threads
 * onto the main thread, and builds a map of room, user and device fields. Records build up in
 * logListOfMap, and a 30-second timer started by setConfig or setDefaultConfig posts that list.
 * Records that arrive during an upload wait in backupLogList. When a response arrives,
 * UploadCallback posts back to the main thread to drop the sent batch and promote the backup list.
 */
package com.baijiayun.livebase.network.alilog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.utils.LimitedQueue;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.OkHttpHelper;
import com.baijiayun.network.interceptor.BJYHttpLoggingInterceptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AliYunLogHelper {

    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    private final Date date = new Date();
    /**
     * Bound to the main looper; it receives records re-posted from other threads and the delayed
     * final flush from onDestroy.
     */
    final Handler mainThreadHandler;
    private String roomId, videoId, sessionId;
    private String userAgent, customEnvironmentPrefix;
    // drop log if log level < logLevel
    private int logLevel = 1;
    /**
     * Read only by getRoomInfo; these messages are never turned into uploaded records.
     */
    private final LimitedQueue<String> crashMessageQueue = new LimitedQueue<>(10);
    private static final String DEFAULT_HOST = "https://log-collection.example/collection/client/sdk_log";
    /**
     * setConfig replaces this only when given a non-empty host.
     */
    private String host = DEFAULT_HOST;
    /**
     * 缓存等待上传的日志
     */
    final List<Map<String, String>> logListOfMap = new ArrayList<>();
    /**
     * 记录正在上传过程中打印的log，后续被累加到其中
     */
    final List<Map<String, String>> backupLogList = new ArrayList<>();
    /*正在上传log*/
    volatile boolean isReporting;

    /**
     * Handle of the periodic upload timer; it is disposed before a new timer starts and in
     * onDestroy.
     */
    private Disposable timeDispose;
    private LPUserModel userModel;
    private String sign;
    private static final int LOG_REPORT_INTERVAL = 30;
    private Gson gson = new Gson();
    private String code;
    // 实例化okhttp
    private OkHttpClient okHttpClient;
    private int liveType;
    /**
     * Checked before adding to either list, but because the test is <=, a list of size 200 still
     * passes, so each list can reach 201 entries.
     */
    private static final int MAX_LOGS_COUNT_ONCE = 200;

    @SuppressLint("DefaultLocale")
    private AliYunLogHelper addLogs(String tag, int logLevel, String msg) {
        // addVerboseLog passes 0, addDebugLog 1, addErrorLog 2 and addCrashLog 3; with the default
        // threshold of 1, verbose records are dropped here.
        if (logLevel < this.logLevel) {
            return this;
        }
        // Calls from other threads are re-sent through mainThreadHandler, whose callback calls
        // addLogs again on the main thread. The tag is not carried in the Message, so it comes
        // back empty. This keeps the lists, the shared Date and the SimpleDateFormat, which is not
        // thread-safe, on one thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {// 运行在其他线程
            Message message = Message.obtain();
            message.arg1 = logLevel;
            message.obj = msg;
            mainThreadHandler.sendMessage(message);
            return this;
        }
        // Levels 0 and 1 echo to the debug log and level 2 to the error log; level 3 is only
        // uploaded.
        if (logLevel <= 1) {
            LPLogger.d(tag, msg);
        } else if (logLevel == 2) {
            LPLogger.e(tag, msg);
        }
        Map<String, String> logs = new HashMap<>();
        String[] logLevels = new String[]{"verbose", "debug", "warn", "error"};
        logs.put("type", "client_sdk_log");
        logs.put("customDomain", customEnvironmentPrefix);
        logs.put("userAgent", userAgent);
        // Indexed by level modulo 4, so level 1 becomes "debug" and level 3 from addCrashLog
        // becomes "error".
        logs.put("infoLevel", logLevels[logLevel % 4]);
        logs.put("platform", "Android");

        // One Date instance is reused for every record, which relies on records being built only
        // on the main thread.
        date.setTime(System.currentTimeMillis());
        logs.put("timestamp", simpleDateFormat.format(date));
        logs.put("liveType", String.valueOf(liveType));

        fillUserInfo(logs);
        StringBuilder extraInfo = new StringBuilder();
        if (!TextUtils.isEmpty(sign)) {
            extraInfo.append("sign:");
            extraInfo.append(sign);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            logs.put("extraInfo", extraInfo.toString());
        }
        logs.put("msg", msg);
        // During an upload, records go to backupLogList, because resetLogs clears logListOfMap
        // when the upload finishes and anything added to it meanwhile would be lost.
        if (isReporting) {// 正在上传的过程中来的Log，存起来
            if (backupLogList.size() <= MAX_LOGS_COUNT_ONCE) {
                backupLogList.add(logs);
            }
        } else {
            if (logListOfMap.size() <= MAX_LOGS_COUNT_ONCE) {
                logListOfMap.add(logs);
            }
        }
        return this;
    }

    /**
     * Overwrites existing keys, so it can also back-fill older records. A null userModel leaves
     * the user fields out, and videoId is written only when roomId is empty.
     */
    private void fillUserInfo(Map<String, String> logs) {
        if (null != userModel) {
            logs.put("userId", userModel.getUserId());
            logs.put("userName", userModel.getName());
            logs.put("userNumber", userModel.getNumber());
            logs.put("userRole", String.valueOf(userModel.type));
        }
        if (!TextUtils.isEmpty(code)) {
            logs.put("code", code);
        }

        if (!TextUtils.isEmpty(roomId)) {
            logs.put("roomId", roomId);
        } else {
            logs.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            logs.put("sessionId", sessionId);
        }
    }

    /**
     * Holder idiom: the singleton is built the first time getInstance touches this class, and
     * class loading makes that construction happen once and thread-safely.
     */
    public static final class AliYunLogHelperHolder {
        static final AliYunLogHelper aliYunLogHelper = new AliYunLogHelper();

        private AliYunLogHelperHolder() {
        }
    }

    public static AliYunLogHelper getInstance() {
        return AliYunLogHelperHolder.aliYunLogHelper;
    }

    private AliYunLogHelper() {
        // logs from other threads are re-posted here and handled on the main thread
        mainThreadHandler = new Handler(Looper.getMainLooper(), msg -> {
            addLogs("", msg.arg1, (String) msg.obj);
            return false;
        });
        // Derives a separate client from the shared one's builder, so the logging interceptor
        // applies only to these uploads.
        OkHttpClient.Builder builder = OkHttpClientSingleton.getInstance().newBuilder();
        builder.addInterceptor(new BJYHttpLoggingInterceptor());
        okHttpClient = builder.build();
    }

    public void setLiveRoomInfo(String roomId, String sign) {
        this.roomId = roomId;
        this.sign = sign;
    }

    public AliYunLogHelper setLiveType(int liveType) {
        this.liveType = liveType;
        return this;
    }

    public AliYunLogHelper setPlaybackRoomInfo(String roomId, String videoId) {
        this.roomId = roomId;
        // The videoId argument is stored in sessionId, so it is reported under the "sessionId"
        // key.
        this.sessionId = videoId;
        return this;
    }

    public AliYunLogHelper setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public void setUserInfo(LPUserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * Replaces any earlier userModel with a new one holding only name and id.
     */
    public void setUserInfo(final String name, final String userId) {
        userModel = new LPUserModel();
        userModel.userId = userId;
        userModel.name = name;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public AliYunLogHelper setCustomDomain(String customDomain) {
        this.customEnvironmentPrefix = customDomain;
        return this;
    }

    public AliYunLogHelper addErrorLog(String msg) {
        return addLogs("", 2, msg);
    }

    public void addDebugLog(String msg) {
        addLogs("", 1, msg);
    }

    public void addDebugLog(String tag, String msg) {
        addLogs(tag, 1, msg);
    }

    public void addCrashLog(String msg) {
        addLogs("", 3, msg);
    }

    public void addMessageForCrash(String msg) {
        crashMessageQueue.add(msg);
    }

    public void addVerboseLog(String msg) {
        addLogs("", 0, msg);
    }

    /**
     * Serializes the pending list as {"sdkLogs":[...]} before setting isReporting, so records
     * added afterwards go to the backup list. An empty list sends nothing.
     */
    private void onBatchEvent() {
        if (logListOfMap.isEmpty()) {
            return;
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("sdkLogs", logListOfMap);
        final String requestStr = gson.toJson(parms);
        isReporting = true;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        Request request = OkHttpHelper.newPostCall(host, OkHttpHelper.createWithJson(requestStr), headers);
        // Sends the request asynchronously; UploadCallback completes the batch.
        this.okHttpClient.newCall(request).enqueue(new UploadCallback(this));
    }


    /**
     * Back-fills user and room fields into records queued before that information was set, then
     * restarts the timer. Disposing the old timer first stops repeated config calls from stacking
     * timers. The first upload runs 30 seconds after the call and then every 30 seconds on the
     * main thread; timer errors are ignored.
     */
    private void openAutoReport() {
        for (Map<String, String> map : logListOfMap) {
            fillUserInfo(map);
        }
        RxUtils.dispose(timeDispose);
        timeDispose = Observable.interval(LOG_REPORT_INTERVAL, LOG_REPORT_INTERVAL, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> onBatchEvent()
                        , e -> {
                        });
    }


    /**
     * Also starts automatic reporting.
     */
    public void setConfig(String host, int minInfoLevel) {
        if (!TextUtils.isEmpty(host)) {
            this.host = host;
        }
        this.logLevel = minInfoLevel;
        openAutoReport();
    }

    /**
     * A crash file left in the external cache directory is read whole, deleted, and queued as one
     * level-3 record. If reading fails, the stack trace is only printed and reporting still
     * starts.
     */
    public void setDefaultConfig(Context context) {
        File file = new File(context.getExternalCacheDir(), "bjy_crash.txt");
        if (file.exists()) {
            try (FileReader reader = new FileReader(file);
                 BufferedReader br = new BufferedReader(reader)) {
                StringBuilder builder = new StringBuilder();
                String line = br.readLine();
                while (line != null) {
                    builder.append(line);
                    builder.append("\n");
                    line = br.readLine();
                }
                file.delete();
                addCrashLog(builder.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        openAutoReport();
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stops the timer and discards queued handler messages, including re-posted records and
     * pending upload completions, then schedules one final flush on the main thread 500 ms later.
     */
    public void onDestroy() {
        RxUtils.dispose(timeDispose);
        mainThreadHandler.removeCallbacksAndMessages(null);
        mainThreadHandler.postDelayed(new LogTaskRunnable(1, this), 500);
    }

    public static void consumeError(Throwable throwable) {

    }

    /**
     * Merges the backup list into the pending list and uploads everything; it makes no request
     * when both lists are empty.
     */
    public static void flushLogs(AliYunLogHelper aliYunLogHelper) {
        if (aliYunLogHelper.logListOfMap.isEmpty() && aliYunLogHelper.backupLogList.isEmpty()) {
            return;
        }
        aliYunLogHelper.logListOfMap.addAll(aliYunLogHelper.backupLogList);
        aliYunLogHelper.backupLogList.clear();
        aliYunLogHelper.onBatchEvent();
    }

    /**
     * Returns code, roomId, sign and user on one line, followed by each stored message on its own
     * line.
     */
    public String getRoomInfo() {
        StringBuilder builder = new StringBuilder();
        LimitedQueue<String> messages = new LimitedQueue<>(20);
        messages.addAll(crashMessageQueue);
        for (String message : messages) {
            builder.append(message);
            builder.append("\n");
        }
        return "code=" +code +", roomId=" +roomId + ", sign=" +sign +", "+"user=" +(userModel == null ? "null" : userModel.toString()) + "\n"+ builder.toString();
    }

    static class UploadCallback implements Callback {

        final AliYunLogHelper logHelper;

        public UploadCallback(AliYunLogHelper aliYunLogHelper) {
            logHelper = aliYunLogHelper;
        }

        public static void finishUpload(UploadCallback callback) {
            callback.resetLogs();
        }

        /**
         * Drops the sent batch, moves records that arrived during the upload into the next batch,
         * and lets new records go to logListOfMap again.
         */
        private void resetLogs() {
            logHelper.logListOfMap.clear();
            logHelper.logListOfMap.addAll(logHelper.backupLogList);
            logHelper.backupLogList.clear();
            logHelper.isReporting = false;
        }

        @Override
        public void onFailure(Call call, IOException throwable) {
            LPLogger.e("upload fail");
            logHelper.isReporting = false;
        }

        @Override
        public void onResponse(Call call, final Response response) {
            try {
                final String string = response.body().string();
                final JsonElement o = JsonParser.parseString(string);
                if (o instanceof JsonObject) {
                    JsonObject object = o.getAsJsonObject();
                    // A JSON object with a non-200 code is only logged; the batch is still treated
                    // as finished.
                    if (object.has("code") && object.get("code").getAsInt() != 200) {
                        LPLogger.e("upload fail" + string);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when reading or parsing throws, so every response clears the sent
                // batch on the main thread.
                logHelper.mainThreadHandler.post(new LogTaskRunnable(0, this));
            }
        }
    }
}
