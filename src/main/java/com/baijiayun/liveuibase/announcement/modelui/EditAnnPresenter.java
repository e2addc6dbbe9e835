/*
 * On subscribe, fills the editor from the announcement given at construction. getNotice returns a
 * new NoticeInfo with what the view holds.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

/**
 * Starts the editor from the announcement shown (none: empty) and gives what the editor holds.
 */
public class EditAnnPresenter implements EditAnnContract.Presenter, IAnnouncementUI {

    private EditAnnContract.View view;
    private final IAnnouncementModel model;

    public EditAnnPresenter(EditAnnContract.View view, IAnnouncementModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void subscribe() {
        // With no announcement, the fields keep whatever they start with.
        if (model != null) {
            view.setNotice(model.getContent(), model.getLink());
        }
    }

    /**
     * Announcements that arrive while editing are ignored, so the user's text is not overwritten.
     */
    @Override
    public void setNoticeInfo(IAnnouncementModel model) {
    }

    @Override
    public NoticeInfo getNotice() {
        // After destroy there is no view to read, so this returns null.
        if (view == null) {
            return null;
        }
        NoticeInfo notice = new NoticeInfo();
        notice.content = view.getContent();
        notice.link = view.getLink();
        return notice;
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void destroy() {
        view = null;
    }
}
