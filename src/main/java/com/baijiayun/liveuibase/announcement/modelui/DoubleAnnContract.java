package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livebase.base.BasePresenter;

/**
 * The page that shows the room's announcement, and the group's beside it for a group member.
 */
public interface DoubleAnnContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showNotice(String content, String link);

        /** Shows the group notice part (a group member) or hides it. */
        void showGroupNotice(boolean show, String content);
    }

    interface Presenter extends BasePresenter {
    }
}
