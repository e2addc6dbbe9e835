/*
 * Drives the courseware list from the room's doc-list and cloud-file view models. subscribe stores
 * the room, routes every list change, homework switch and refusal to the view, then asks for the
 * initial lists. Uploads are recorded locally and sent to the view model that matches their type.
 * Every call except the constructor needs subscribe first, because liveRoom is null until then.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The courseware list's presenter over the room's doc-list and cloud-file view models: it asks
 * for the lists, tells the view of each change and of each refusal, and uploads and deletes. How
 * a document is played is the template's.
 */
public abstract class CourseManagePresenter implements BaseCourseWareContract.BaseCourseWarePresenter {

    private final BaseCourseWareContract.BaseCourseWareView view;
    /**
     * Holds every room subscription so unSubscribe can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LiveRoom liveRoom;
    /** Uploads sent and not yet taken back. */
    private final List<UploadDocModel> uploading = new ArrayList<>();

    public CourseManagePresenter(BaseCourseWareContract.BaseCourseWareView view) {
        this.view = view;
    }

    @Override
    public void subscribe(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        // Document and homework changes both just rebuild the view's rows.
        disposables.add(liveRoom.getDocListVM().getObservableOfDocListChanged().subscribe(changed -> view.onFilesChanged()));
        disposables.add(liveRoom.getDocListVM().getObservableOfHomeworkChanged().subscribe(changed -> view.onFilesChanged()));
        disposables.add(liveRoom.getDocListVM().getObservableOfAllowUploadHomework().subscribe(view::updateAllowUpdateHomework));
        disposables.add(liveRoom.getDocListVM().getObservableOfRefused().subscribe(view::showToast));
        // A cloud change updates the folder path before the rows, so the path is current when the
        // rows are rebuilt.
        disposables.add(liveRoom.getCloudFileVM().getObservableOfCloudFileChanged().subscribe(changed -> {
            view.updateCloudDirRecord(liveRoom.getCloudFileVM().getDirRecordList());
            view.onFilesChanged();
        }));
        // The view gets the current switch value now rather than waiting for the first change.
        view.updateAllowUpdateHomework(liveRoom.getDocListVM().isAllowUploadHomework());
        liveRoom.getDocListVM().requestDocList();
        // Asks for the first homework page, with a null before-id.
        liveRoom.getDocListVM().requestNextPageHomework(null);
        // Cloud files are requested only for organization users.
        if (liveRoom.isOrganizationUser()) {
            liveRoom.getCloudFileVM().requestCloudFileAll();
        }
    }

    @Override
    public void unSubscribe() {
        // clear disposes every subscription but leaves the container usable, so a later subscribe
        // can add new ones.
        disposables.clear();
    }

    @Override
    public void deleteHomework(String homeworkId, LPUploadHomeworkUserModel user) {
        liveRoom.getDocListVM().deleteHomework(homeworkId, user);
    }

    @Override
    public void deleteTranslating(UploadDocModel item) {
        // Removal is by identity, since UploadDocModel does not override equals.
        uploading.remove(item);
    }

    @Override
    public void upload(BaseUIConstant.UploadType type, String name, byte[] content) {
        // The pending entry is recorded before the view model is called.
        uploading.add(new UploadDocModel(name));
        switch (type) {
            case HomeWork:
                liveRoom.getDocListVM().uploadHomework(name, content);
                break;
            case CloudFile:
                liveRoom.getCloudFileVM().uploadCloudFile(name, content);
                break;
            // Documents, images and any other type are uploaded as documents.
            default:
                liveRoom.getDocListVM().uploadDocument(name, content);
        }
    }
}
