/*
 * DownloadTask calls onStarted, onPaused and onDeleted directly inside start, pause and
 * deleteFiles, and posts the other events through a main-looper handler.
 */
package com.baijiayun.download;

import com.baijiayun.network.HttpException;

/** A task's events, on the main thread. */
public interface DownloadListener {
    void onProgress(DownloadTask task);

    void onError(DownloadTask task, HttpException e);

    void onPaused(DownloadTask task);

    void onStarted(DownloadTask task);

    void onFinish(DownloadTask task);

    void onDeleted(DownloadTask task);
}
