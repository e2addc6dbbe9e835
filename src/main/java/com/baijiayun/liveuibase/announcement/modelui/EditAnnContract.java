/*
 * Declares the announcement editor page, its presenter and how editing ended.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livebase.base.BasePresenter;

/**
 * The page that edits the announcement.
 */
public interface EditAnnContract {

    /**
     * Implemented by EditAnnFragment; getContent and getLink read the fields as they are at the
     * time of the call.
     */
    interface View {
        void setPresenter(Presenter presenter);

        void setNotice(String content, String link);

        String getContent();

        String getLink();
    }

    interface Presenter extends BasePresenter {
    }

    /** How editing ended. */
    interface OnAnnEditListener {
        void onError();

        void Success();

        void cancel();
    }
}
