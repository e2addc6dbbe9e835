/*
 * Collects room and group notices from setNoticeInfo and shows them through the view once
 * subscribe has run. A notice that comes earlier is only stored, and subscribe then shows the
 * stored ones. After destroy, show does nothing.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

/**
 * Shows the announcement that comes for the whole room ("0") and, for a group member (1002), the
 * one for the member's group.
 */
public class DoubleAnnPresenter implements DoubleAnnContract.Presenter, IAnnouncementUI {

    private DoubleAnnContract.View view;
    private final int roleForAnn;
    private final int groupId;
    /** The notices to show; kept until the page's view is built (subscribe). */
    private IAnnouncementModel roomNotice;
    private IAnnouncementModel groupNotice;
    private boolean subscribed;

    public DoubleAnnPresenter(DoubleAnnContract.View view, int roleForAnn, int groupId) {
        this.view = view;
        this.roleForAnn = roleForAnn;
        this.groupId = groupId;
    }

    @Override
    public void setNoticeInfo(IAnnouncementModel model) {
        // Group "0" is the room's notice. For role 1002 in group 5, a notice for group "5" is
        // kept, while one for group "7", or any group notice for another role, is dropped.
        if ("0".equals(model.getGroup())) {
            roomNotice = model;
        } else if (roleForAnn == 1002 && String.valueOf(groupId).equals(model.getGroup())) {
            groupNotice = model;
        }
        show();
    }

    private void show() {
        if (view == null || !subscribed) {
            return;
        }
        if (roomNotice != null) {
            view.showNotice(roomNotice.getContent(), roomNotice.getLink());
        }
        // This runs on every show, so the group part hides whenever no group notice is stored.
        view.showGroupNotice(groupNotice != null, groupNotice == null ? "" : groupNotice.getContent());
    }

    @Override
    public NoticeInfo getNotice() {
        return null;
    }

    @Override
    public void subscribe() {
        subscribed = true;
        show();
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void destroy() {
        view = null;
    }
}
