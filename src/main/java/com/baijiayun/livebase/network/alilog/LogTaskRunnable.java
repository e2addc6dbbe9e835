/*
 * Runs on the log helper's main-thread handler: type 0 completes an upload for an UploadCallback
 * target, and any other type flushes all pending logs of an AliYunLogHelper target.
 */
package com.baijiayun.livebase.network.alilog;

public final class LogTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public LogTaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AliYunLogHelper.UploadCallback.finishUpload((AliYunLogHelper.UploadCallback) target);
                break;
            default:
                AliYunLogHelper.flushLogs((AliYunLogHelper) target);
                break;
        }
    }
}
