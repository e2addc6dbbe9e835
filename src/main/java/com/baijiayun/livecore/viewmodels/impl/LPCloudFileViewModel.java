package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The user's cloud disk: the folder on show (cloud_file_all_res {dir_id, files}), the folders
 * opened on the way to it, and the requests that change it (cloud_file_add and cloud_file_del
 * come to the user's sockets).
 */
public class LPCloudFileViewModel extends LPBaseViewModel {

    private final List<LPCloudFileModel> files = new ArrayList<>();
    /** The folders from the root to the one on show; empty at the root. */
    private final List<LPCloudFileModel> dirRecord = new ArrayList<>();
    private final PublishSubject<Boolean> changed = PublishSubject.create();

    public LPCloudFileViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        listen("cloud_file_all_res", frame -> {
            synchronized (files) {
                if (!frame.get("dir_id").getAsString().equals(currentDirId())) {
                    return;
                }
                files.clear();
                for (JsonElement each : frame.getAsJsonArray("files")) {
                    files.add(LPJsonUtils.gson.fromJson(each, LPCloudFileModel.class));
                }
            }
            changed.onNext(true);
        });
        listen("cloud_file_add", frame -> {
            synchronized (files) {
                if (frame.get("dir_id").getAsString().equals(currentDirId())) {
                    files.add(LPJsonUtils.gson.fromJson(frame.get("file"), LPCloudFileModel.class));
                }
            }
            changed.onNext(true);
        });
        listen("cloud_file_del", frame -> {
            String fileId = frame.get("file_id").getAsString();
            synchronized (files) {
                files.removeIf(each -> each.fileId.equals(fileId));
            }
            changed.onNext(true);
        });
    }

    private String currentDirId() {
        synchronized (files) {
            return dirRecord.isEmpty() ? "" : dirRecord.get(dirRecord.size() - 1).fileId;
        }
    }

    public List<LPCloudFileModel> getCloudFileList() {
        synchronized (files) {
            return new ArrayList<>(files);
        }
    }

    public List<LPCloudFileModel> getDirRecordList() {
        synchronized (files) {
            return new ArrayList<>(dirRecord);
        }
    }

    /** After each change of the folder on show or of its files. */
    public Observable<Boolean> getObservableOfCloudFileChanged() {
        return changed.observeOn(AndroidSchedulers.mainThread());
    }

    /** The root folder. */
    public void requestCloudFileAll() {
        synchronized (files) {
            dirRecord.clear();
        }
        requestDir("");
    }

    /** Opens a folder of the one on show. */
    public void requestCloudFileDir(LPCloudFileModel dir) {
        synchronized (files) {
            dirRecord.add(dir);
        }
        requestDir(dir.fileId);
    }

    /** Goes back to the folder at this index of the record (below 0: the root). */
    public void requestBackDirRecord(int index) {
        synchronized (files) {
            while (dirRecord.size() > Math.max(0, index + 1)) {
                dirRecord.remove(dirRecord.size() - 1);
            }
        }
        requestDir(currentDirId());
    }

    private void requestDir(String dirId) {
        JsonObject frame = new JsonObject();
        frame.addProperty("dir_id", dirId);
        send("cloud_file_all_req", frame);
    }

    /** Uploads a file into the folder on show. */
    public void uploadCloudFile(String name, byte[] content) {
        JsonObject frame = LPDocListViewModel.upload("cloud", name, content);
        frame.addProperty("dir_id", currentDirId());
        send("doc_upload_req", frame);
    }

    public void deleteCloudFile(String fileId) {
        JsonObject frame = new JsonObject();
        frame.addProperty("file_id", fileId);
        send("cloud_file_del_req", frame);
    }
}
