package com.baijiayun.liveuibase.toolbox.rollcall;

import com.baijiayun.livecore.listener.OnPhoneRollCallListener;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Drives the student's roll-call window: counts the seconds to answer down on it, answers the
 * roll call when the student confirms, and closes the window when the time runs out.
 */
public class RollCallDialogPresenter implements RollCallDialogContract.Presenter {

    private final RollCallDialogContract.View view;
    private final OnPhoneRollCallListener.RollCall rollCall;
    private Disposable timer;

    public RollCallDialogPresenter(RollCallDialogContract.View view, int time, OnPhoneRollCallListener.RollCall rollCall) {
        this.view = view;
        this.rollCall = rollCall;
        view.setPresenter(this);
        view.timerDown(time);
        timer = Observable.interval(1, TimeUnit.SECONDS).take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(step -> {
                    int left = (int) (time - step - 1);
                    view.timerDown(left);
                    if (left == 0) {
                        view.timeOutSoDismiss();
                    }
                });
    }

    @Override
    public void rollCallConfirm() {
        rollCall.call();
    }

    /** The window is gone: the countdown stops. */
    public void destroy() {
        timer.dispose();
    }
}
