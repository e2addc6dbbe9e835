/*
 * Keeps the app's download tasks in one process-wide list and mirrors that list to a JSON file in
 * the target folder. setTargetFolder must come before loadDownloadInfo and before new tasks,
 * because each new file takes the folder at creation and save writes nothing while it is null. New
 * tasks are built on an RxJava io thread from the server's play data and handed back on the main
 * thread. Each DownloadTask calls save on every status change and remove when deleted; every
 * access to the list goes through this object's lock.
 */
package com.baijiayun.download;

import android.content.Context;

import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.download.constant.VideoDefinition;
import com.baijiayun.livebase.context.LPException;
import com.baijiayun.videoplayer.VideoInfoLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The download tasks of the app. Their list is kept in a file in the target folder
 * (download_tasks.json), so it is there again after a restart; a task that was running then is
 * paused and goes on from its file's length.
 */
public class DownloadManager {
    static final String LIST_FILE = "download_tasks.json";
    private static DownloadManager instance;

    private final Gson gson = new Gson();
    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;
    /**
     * The folder whose list is in tasks now; a second load for it does nothing, while a new target
     * folder drops the current tasks and reads that folder's list.
     */
    private String loadedFolder;

    DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /** Reads the saved list of the target folder, once per folder. */
    public synchronized void loadDownloadInfo() {
        if (targetFolder == null || targetFolder.equals(loadedFolder)) {
            return;
        }
        loadedFolder = targetFolder;
        // Clearing before the file check means a folder with no list file gives an empty list
        // rather than the previous folder's tasks.
        tasks.clear();
        File list = new File(targetFolder, LIST_FILE);
        if (!list.exists()) {
            return;
        }
        try (Reader reader = new FileReader(list)) {
            List<SavedTask> saved = gson.fromJson(reader, new TypeToken<List<SavedTask>>() { }.getType());
            for (SavedTask s : saved) {
                DownloadTask task = new DownloadTask(this, s.identity, s.downloadType, s.videoModel, s.signalModel);
                // No download thread survives a restart, so a task saved as Downloading comes back
                // as Pause and start can go on with it.
                task.taskStatus = s.taskStatus == TaskStatus.Downloading ? TaskStatus.Pause : s.taskStatus;
                // Lengths come from the files on disk, not from the saved numbers; a missing file
                // reads as 0.
                task.videoModel.downloadLength = task.file(task.videoModel).length();
                if (task.signalModel != null) {
                    task.signalModel.downloadLength = task.file(task.signalModel).length();
                }
                tasks.add(task);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + list, e);
        }
    }

    public synchronized List<DownloadTask> getAllTasks() {
        // A copy, so callers can walk it while tasks are added or removed.
        return new ArrayList<>(tasks);
    }

    public synchronized DownloadTask getTaskByVideoId(long videoId) {
        for (DownloadTask task : tasks) {
            if (task.downloadType == DownloadType.VIDEO && task.videoModel.videoId == videoId) {
                return task;
            }
        }
        return null;
    }

    public synchronized DownloadTask getTaskByRoom(long roomId, long sessionId) {
        for (DownloadTask task : tasks) {
            // Only PLAYBACK tasks match, and both the room and the session must be equal.
            if (task.downloadType == DownloadType.PLAYBACK && task.videoModel.roomId == roomId
                    && task.videoModel.sessionId == sessionId) {
                return task;
            }
        }
        return null;
    }

    /** A task for a video of the server; the one with this identity if there is one already. */
    public Observable<DownloadTask> newVideoDownloadTask(String identity, long videoId, String token, String extraInfo) {
        // The lookup, the blocking server call and the add run on an io thread; a failing call or
        // a missing JSON field ends in the observable's onError.
        return Observable.fromCallable(() -> {
            DownloadTask existing = byIdentity(identity);
            if (existing != null) {
                return existing;
            }
            JsonObject data = VideoInfoLoader.loadVideo(videoId, token);
            // For videoId 42 the file is video_42.mp4 in the current target folder.
            DownloadModel video = videoModel(data, "video_" + videoId);
            video.videoId = videoId;
            // Two calls with the same identity may both pass the check above while the server call
            // runs; add checks again under the lock and hands both callers the first task.
            return add(new DownloadTask(this, identity, DownloadType.VIDEO, video, null));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** A task for a recorded class: its video and its signal file. */
    public Observable<DownloadTask> newPlaybackDownloadTask(String identity, long roomId, long sessionId, String token,
                                                            String extraInfo) {
        return Observable.fromCallable(() -> {
            DownloadTask existing = byIdentity(identity);
            if (existing != null) {
                return existing;
            }
            // The reply is read as an object with a video part, parsed like a video's data, and a
            // signal_url string.
            JsonObject data = VideoInfoLoader.get("vod/playback/getPlayInfo", "room_id", String.valueOf(roomId),
                    "session_id", String.valueOf(sessionId), "token", token);
            // Room 7 and session 3 give playback_7_3.mp4 and playback_7_3.signal.
            String name = "playback_" + roomId + "_" + sessionId;
            DownloadModel video = videoModel(data.getAsJsonObject("video"), name);
            // The signal file's size stays 0, unknown, until fetch reads it from the server's
            // reply.
            DownloadModel signal = new DownloadModel();
            signal.url = data.get("signal_url").getAsString();
            signal.targetFolder = targetFolder;
            signal.targetName = name + ".signal";
            signal.title = video.title;
            for (DownloadModel model : new DownloadModel[]{video, signal}) {
                model.roomId = roomId;
                model.sessionId = sessionId;
            }
            return add(new DownloadTask(this, identity, DownloadType.PLAYBACK, video, signal));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private DownloadModel videoModel(JsonObject data, String name) throws LPException {
        // Only the first entry of the definition array is used; its type, url and optional size
        // describe the file to fetch.
        JsonObject definition = data.getAsJsonArray("definition").get(0).getAsJsonObject();
        DownloadModel model = new DownloadModel();
        model.title = data.get("title").getAsString();
        model.videoDuration = data.get("duration").getAsInt();
        model.definition = VideoDefinition.of(definition.get("type").getAsInt());
        model.url = definition.get("url").getAsString();
        // A size of 0 means unknown; fetch then sets the total from the reply's length.
        model.totalLength = definition.has("size") ? definition.get("size").getAsLong() : 0;
        // The folder is fixed here, so changing the target folder later does not move existing
        // tasks' files.
        model.targetFolder = targetFolder;
        model.targetName = name + ".mp4";
        return model;
    }

    private synchronized DownloadTask byIdentity(String identity) {
        for (DownloadTask task : tasks) {
            if (task.identity.equals(identity)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Checks the identity again under the lock; a duplicate is neither added nor saved.
     */
    private synchronized DownloadTask add(DownloadTask task) {
        DownloadTask existing = byIdentity(task.identity);
        if (existing != null) {
            return existing;
        }
        tasks.add(task);
        save();
        return task;
    }

    synchronized void remove(DownloadTask task) {
        tasks.remove(task);
        save();
    }

    /** Writes the list with each task's state. */
    synchronized void save() {
        if (targetFolder == null) {
            return;
        }
        // The whole file is rewritten on each call with the models' lengths and statuses as they
        // are now; a write failure reaches whoever changed the state as an IllegalStateException.
        List<SavedTask> saved = new ArrayList<>();
        for (DownloadTask task : tasks) {
            SavedTask s = new SavedTask();
            s.identity = task.identity;
            s.downloadType = task.downloadType;
            s.videoModel = task.videoModel;
            s.signalModel = task.signalModel;
            s.taskStatus = task.taskStatus;
            saved.add(s);
        }
        File folder = new File(targetFolder);
        // Made before writing so the first save in a new folder has somewhere to go.
        folder.mkdirs();
        try (Writer writer = new FileWriter(new File(folder, LIST_FILE))) {
            gson.toJson(saved, writer);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the download list in " + folder, e);
        }
    }

    /** A task as the list file keeps it. */
    private static final class SavedTask {
        String identity;
        DownloadType downloadType;
        DownloadModel videoModel;
        DownloadModel signalModel;
        TaskStatus taskStatus;
    }
}
