package com.baijiayun.livebase.network.alilog;

import cd.i_2;
import cd.l_2;
import cd.n_2;

import com.baijiayun.bjyutils.log.LPLogger;

import java.io.IOException;

import vo.d_2;
import vo.e_2;
import vo.f0_2;

/**
 * Upload callback. Any response, whatever its code, counts as sent and clears the batch.
 */
class AliYunLogHelper$1 implements e_2 {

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
    public void onFailure(d_2 call, IOException throwable) {
        LPLogger.e("upload fail");
        logHelper.isReporting = false;
    }

    @Override
    public void onResponse(d_2 call, final f0_2 response) {
        try {
            final String string = response.g.string();
            final i_2 o = n_2.b(string);
            if (o instanceof l_2) {
                l_2 object = o.e();
                if (object.a.containsKey("code") && object.n("code").c() != 200) {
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
