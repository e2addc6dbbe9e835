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

    public DoubleAnnPresenter(DoubleAnnContract.View view, int roleForAnn, int groupId) {
        this.view = view;
        this.roleForAnn = roleForAnn;
        this.groupId = groupId;
    }

    @Override
    public void setNoticeInfo(IAnnouncementModel model) {
        if (view == null) {
            return;
        }
        if ("0".equals(model.getGroup())) {
            view.showNotice(model.getContent(), model.getLink());
        } else if (roleForAnn == 1002 && String.valueOf(groupId).equals(model.getGroup())) {
            view.showGroupNotice(true, model.getContent());
        }
    }

    @Override
    public NoticeInfo getNotice() {
        return null;
    }

    @Override
    public void subscribe() {
        view.showGroupNotice(false, "");
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void destroy() {
        view = null;
    }
}
