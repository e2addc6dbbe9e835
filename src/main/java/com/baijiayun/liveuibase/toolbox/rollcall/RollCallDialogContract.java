package com.baijiayun.liveuibase.toolbox.rollcall;

/**
 * The student's roll-call window and what drives it.
 */
public interface RollCallDialogContract {

    interface View {
        /** The time to answer ran out. */
        void timeOutSoDismiss();

        /** Seconds left to answer. */
        void timerDown(int time);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        /** The student answers the roll call. */
        void rollCallConfirm();
    }
}
