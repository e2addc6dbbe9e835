/*
 * Declares the contract for a document and whiteboard view model. It covers a start, stop and
 * destroy lifecycle, and streams for whiteboard page adds and deletes, snapshot updates and H5
 * record events. It also provides calls to switch pages, add or remove whiteboard pages, check
 * multi-whiteboard support and fetch all H5 records for a web URL. A nested interface lets a PPT
 * display receive the page count, page updates and the document list.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;

import java.util.List;

import io.reactivex.Observable;

public interface PPTVM {


    void start();

    void stop();

    void destroy();

    interface LPPPTFragmentInterface {
        @Deprecated
        void setPPTShowWay(LPConstants.LPPPTShowWay pptShowWay);

        void setMaxPage(int maxPage);

        void updatePage(int page, boolean isDraw, boolean isGoPage);

        void updatePCPage(LPResRoomPageChangeModel roomPageChangePCModel, boolean isUseFirstPageWidthAsTotalWidth);

        void initDocList(List<LPDocModel> docModels);
    }

    boolean getForbidStudentSwitchPPTState();

    Observable<Boolean> getStudentSwitchPPTStateSubscribe();

    Observable<Integer> getObservableOfWhiteboardAdd();

    Observable<Integer> getObservableOfWhiteboardDelete();

    Observable<LPJsonModel> getObservableOfSnapShotUpdate();

    Observable<LPJsonModel> getObservableOfH5RecordAdd();

    Observable<LPJsonModel> getObservableOfH5RecordAll();

    boolean addPPTWhiteboardPage();

    boolean deletePPTWhiteboardPage(int index);

    boolean isMultiWhiteboardEnable();

    void changePage(String docId, int pageIndex);

    void requestGetH5RecordAll(String webUrl);
}
