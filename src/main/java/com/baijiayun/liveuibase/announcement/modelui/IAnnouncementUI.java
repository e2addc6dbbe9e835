package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

/**
 * A presenter of the announcement window's current page: it takes the announcement to show, and
 * gives the one being edited.
 */
public interface IAnnouncementUI {
    void setNoticeInfo(IAnnouncementModel model);

    /** The announcement as edited, or null on a page that does not edit. */
    NoticeInfo getNotice();
}
