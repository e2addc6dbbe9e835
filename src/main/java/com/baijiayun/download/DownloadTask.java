/*
 * Runs one task's downloads on its own thread and reports to a listener through the main looper.
 * The worker field is the run's token: start sets it to a new thread, while pause, deleteFiles,
 * finish and fail clear it. Once the field no longer holds a thread, that thread stops and its
 * posted callbacks are dropped. Each status change is copied onto both files' models and saved
 * through the manager.
 */
package com.baijiayun.download;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.network.HttpException;
import com.baijiayun.videoplayer.VideoInfoLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads its files (a video, and for a recorded class also the signal file) into the manager's
 * folder. A paused or broken task goes on from the bytes it has (an HTTP range request).
 */
public class DownloadTask {
    /**
     * At most one progress post per quarter second while bytes arrive; the first chunk always
     * posts, since lastProgress starts at 0.
     */
    private static final long PROGRESS_EVERY_MS = 250;

    final String identity;
    final DownloadType downloadType;
    final DownloadModel videoModel;
    final DownloadModel signalModel;
    TaskStatus taskStatus = TaskStatus.New;
    private transient DownloadManager manager;
    private transient DownloadListener listener;
    /**
     * Volatile because the download thread reads it on each chunk without holding the task's lock.
     */
    private transient volatile Thread worker;
    private final transient Handler main = new Handler(Looper.getMainLooper());

    DownloadTask(DownloadManager manager, String identity, DownloadType downloadType, DownloadModel videoModel,
                 DownloadModel signalModel) {
        this.manager = manager;
        this.identity = identity;
        this.downloadType = downloadType;
        this.videoModel = videoModel;
        this.signalModel = signalModel;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadType getDownloadType() {
        return downloadType;
    }

    public DownloadModel getVideoDownloadInfo() {
        return videoModel;
    }

    public DownloadModel getSignalDownloadInfo() {
        return signalModel;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public long getDownloadedLength() {
        return videoModel.downloadLength + (signalModel == null ? 0 : signalModel.downloadLength);
    }

    public long getTotalLength() {
        return videoModel.totalLength + (signalModel == null ? 0 : signalModel.totalLength);
    }

    /** Starts or goes on downloading; a finished or running task stays as it is. */
    public synchronized void start() {
        // Finish and Cancel are final here, and a non-null worker means a run is going; New, Pause
        // and Error start a new thread that goes on from the bytes on disk.
        if (taskStatus == TaskStatus.Finish || taskStatus == TaskStatus.Cancel || worker != null) {
            return;
        }
        setStatus(TaskStatus.Downloading);
        if (listener != null) {
            listener.onStarted(this);
        }
        Thread thread = new Thread(this::download, "download-" + identity);
        worker = thread;
        thread.start();
    }

    /** Stops downloading and keeps what is there. */
    public synchronized void pause() {
        if (taskStatus != TaskStatus.Downloading) {
            return;
        }
        // Clearing the token is what stops the thread: it sees the change at its next chunk and
        // returns without posting.
        worker = null;
        setStatus(TaskStatus.Pause);
        if (listener != null) {
            listener.onPaused(this);
        }
    }

    /** Stops downloading, deletes the files and takes the task off the manager's list. */
    public synchronized void deleteFiles() {
        // Clearing the token first stops a running thread at its next chunk and drops its pending
        // finish or error.
        worker = null;
        file(videoModel).delete();
        if (signalModel != null) {
            file(signalModel).delete();
        }
        manager.remove(this);
        taskStatus = TaskStatus.Cancel;
        if (listener != null) {
            listener.onDeleted(this);
        }
    }

    private void download() {
        Thread me = Thread.currentThread();
        try {
            // The video comes first, then the signal file; a stopped fetch ends the run with
            // nothing posted, since pause or deleteFiles has already reported.
            for (DownloadModel model : signalModel == null
                    ? new DownloadModel[]{videoModel} : new DownloadModel[]{videoModel, signalModel}) {
                if (!fetch(model, me)) {
                    return;
                }
            }
            main.post(() -> finish(me));
        } catch (IOException | RuntimeException e) {
            main.post(() -> fail(me, e));
        }
    }

    /** Fetches the rest of one file; false when the task stopped meanwhile. */
    private boolean fetch(DownloadModel model, Thread me) throws IOException {
        File file = file(model);
        file.getParentFile().mkdirs();
        model.downloadLength = file.length();
        // A file known to be complete is not asked for again, so a run after the video is done
        // goes straight to the signal file.
        if (model.totalLength > 0 && model.downloadLength >= model.totalLength) {
            return true;
        }
        Request request = new Request.Builder().url(model.url)
                .header("Range", "bytes=" + model.downloadLength + "-").build();
        try (Response response = VideoInfoLoader.client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + model.url);
            }
            // 206 means the server sent only the asked range, so it is appended; any other success
            // sends the whole file, so counting restarts at 0 and the file is overwritten.
            boolean append = response.code() == 206;
            if (!append) {
                model.downloadLength = 0;
            }
            long contentLength = response.body().contentLength();
            // With 1000 bytes on disk and a 206 reply of length 4000 the total is 5000; an unknown
            // length, -1, leaves it 0.
            model.totalLength = contentLength < 0 ? 0 : model.downloadLength + contentLength;
            long lastProgress = 0;
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (worker != me) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    model.downloadLength += n;
                    long now = System.currentTimeMillis();
                    if (now - lastProgress >= PROGRESS_EVERY_MS) {
                        lastProgress = now;
                        main.post(() -> progress(me));
                    }
                }
            }
        }
        return worker == me;
    }

    private void progress(Thread me) {
        if (worker == me && listener != null) {
            listener.onProgress(this);
        }
    }

    private synchronized void finish(Thread me) {
        if (worker != me) {
            return;
        }
        worker = null;
        if (listener != null) {
            // A last progress call lets the listener see the final lengths before the Finish
            // status.
            listener.onProgress(this);
        }
        setStatus(TaskStatus.Finish);
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    private synchronized void fail(Thread me, Exception e) {
        if (worker != me) {
            return;
        }
        worker = null;
        setStatus(TaskStatus.Error);
        if (listener != null) {
            // Any failure, whether network, HTTP status or runtime, reaches the listener wrapped
            // in an HttpException.
            HttpException error = new HttpException(e);
            listener.onError(this, error);
        }
    }

    private void setStatus(TaskStatus status) {
        taskStatus = status;
        videoModel.status = status;
        if (signalModel != null) {
            signalModel.status = status;
        }
        // Saving on every change lets the list file show the status after a restart; this takes
        // the manager's lock while the task's is held.
        manager.save();
    }

    void attach(DownloadManager manager) {
        this.manager = manager;
    }

    File file(DownloadModel model) {
        return new File(model.targetFolder, model.targetName);
    }
}
