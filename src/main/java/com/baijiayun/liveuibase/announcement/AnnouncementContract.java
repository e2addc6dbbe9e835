package com.baijiayun.liveuibase.announcement;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * The announcement window and its presenter.
 */
public interface AnnouncementContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** No announcement: the blank tips. */
        void showBlankTips();

        /** The announcement as a user of this role (1001 teacher or assistant, 1002 group member, 1003 other) sees it; id: the user's group. */
        void showCurrUI(int roleForAnn, int id);

        /** Shows the edit button with this text, or hides it. */
        void editButtonEnable(boolean enable, int textResId);

        /** 1: the announcement title, else the group notice title. */
        void setTitle(int type);

        void setNoticeInfo(IAnnouncementModel model);
    }

    interface Presenter extends BasePresenter {
        RouterViewModel getRouter();

        /** Only a teacher or an assistant may edit the announcement. */
        boolean canOperateNotice();

        void saveAnnouncement(String content, String link);

        /** Shows the announcement as it is now, or the blank tips when there is none. */
        void switchUI();
    }
}
