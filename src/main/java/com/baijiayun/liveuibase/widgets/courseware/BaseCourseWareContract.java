/*
 * Declares the two sides of the courseware list. BaseCourseWareFragment implements the view, and
 * CourseManagePresenter partly implements the presenter. The presenter pushes list changes,
 * refusals and room switches to the view, and the view calls back to play, delete or upload.
 * subscribe must come before any other presenter call, because it is what gives the presenter its
 * room.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;

import java.util.List;

/** The courseware list and its presenter. */
public interface BaseCourseWareContract {

    interface BaseCourseWareView {
        /** The documents, the cloud folder or the homework changed. */
        void onFilesChanged();

        void showToast(String msg);

        /**
         * Called with the room's current value when the presenter subscribes, and again on each
         * change.
         */
        void updateAllowUpdateHomework(boolean allow);

        /**
         * Receives the cloud view model's folder path each time the cloud file list changes.
         */
        void updateCloudDirRecord(List<LPCloudFileModel> finderRecordList);
    }

    interface BaseCourseWarePresenter {
        /**
         * Stores the room and starts listening; the fragment's onDestroy calls unSubscribe.
         */
        void subscribe(LiveRoom liveRoom);

        void unSubscribe();

        boolean playDoc(LPDocModel item);

        void previewDoc(LPDocModel item);

        void playBds(LPDocModel item);

        void playMediaCourseware(LPMediaCoursewareModel model);

        void deleteHomework(String homeworkId, LPUploadHomeworkUserModel user);

        /**
         * In CourseManagePresenter this drops the entry from the pending uploads by identity,
         * because UploadDocModel does not override equals.
         */
        void deleteTranslating(UploadDocModel item);

        /** Sends a picked file to the server as the upload type says. */
        void upload(BaseUIConstant.UploadType type, String name, byte[] content);
    }
}
