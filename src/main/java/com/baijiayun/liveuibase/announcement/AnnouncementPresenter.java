/*
 * Connects the announcement window to the live room. subscribe sets the edit button, listens for
 * announcement changes on the main thread and then asks the room for the current one; each arrival
 * is stored and handed to the view. switchUI later picks the page from the stored announcement and
 * the user's role and group. saveAnnouncement sends edits back to the room.
 */
package com.baijiayun.liveuibase.announcement;

import android.text.TextUtils;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Reads the room's announcement, keeps the last one and shows it; a teacher or an assistant may
 * change it.
 */
public class AnnouncementPresenter implements AnnouncementContract.Presenter {

    private AnnouncementContract.View view;
    private RouterViewModel routerViewModel;
    /**
     * Holds the last announcement received; it is null until the first one arrives after
     * subscribe.
     */
    private IAnnouncementModel announcement;
    private Disposable disposableOfAnnouncement;

    public AnnouncementPresenter(AnnouncementContract.View view, RouterViewModel routerViewModel) {
        this.view = view;
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void subscribe() {
        LiveRoom liveRoom = routerViewModel.getLiveRoom();
        view.editButtonEnable(canOperateNotice(), R.string.live_announcement_edit);
        disposableOfAnnouncement = liveRoom.getObservableOfAnnouncementChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    announcement = model;
                    view.setNoticeInfo(model);
                });
        // The request is made only after the listener is in place, so the reply goes through it.
        liveRoom.requestAnnouncement();
    }

    @Override
    public void unSubscribe() {
        if (disposableOfAnnouncement != null) {
            disposableOfAnnouncement.dispose();
        }
    }

    @Override
    public void destroy() {
        // The presenter must not be used after this, because the other methods dereference these
        // fields. This does not dispose the subscription; unSubscribe does that.
        view = null;
        routerViewModel = null;
    }

    @Override
    public RouterViewModel getRouter() {
        return routerViewModel;
    }

    @Override
    public boolean canOperateNotice() {
        return routerViewModel.getLiveRoom().isTeacherOrAssistant();
    }

    @Override
    public void saveAnnouncement(String content, String link) {
        routerViewModel.getLiveRoom().changeRoomAnnouncement(content, link);
    }

    @Override
    public void switchUI() {
        if (announcement == null || TextUtils.isEmpty(announcement.getContent())) {
            view.showBlankTips();
            return;
        }
        LiveRoom liveRoom = routerViewModel.getLiveRoom();
        int group = liveRoom.getCurrentUser().getGroup();
        // Teacher or assistant wins over group. An assistant in group 3 gets 1001; a student in
        // group 3 gets 1002 with 3; a student in group 0 gets 1003.
        if (liveRoom.isTeacherOrAssistant()) {
            view.showCurrUI(1001, group);
        } else if (group != 0) {
            view.showCurrUI(1002, group);
        } else {
            view.showCurrUI(1003, group);
        }
        view.setNoticeInfo(announcement);
    }
}
