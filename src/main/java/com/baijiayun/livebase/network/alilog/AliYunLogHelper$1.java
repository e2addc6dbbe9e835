package com.baijiayun.livebase.network.alilog;

import com.baijiayun.bjyutils.log.LPLogger;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Upload callback. Any response, whatever its code, counts as sent and clears the batch.
 */
class AliYunLogHelper$1 implements Callback {

    final AliYunLogHelper logHelper;

    public AliYunLogHelper$1(AliYunLogHelper aliYunLogHelper) {
        logHelper = aliYunLogHelper;
    }

    public static void finishUpload(AliYunLogHelper$1 callback) {
        callback.resetLogs();
    }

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
                if (object.has("code") && object.get("code").getAsInt() != 200) {
                    LPLogger.e("upload fail" + string);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the body can't be parsed, so the list reset always happens on the
            // main thread.
            logHelper.mainThreadHandler.post(new LogTaskRunnable(0, this));
        }
    }
}
