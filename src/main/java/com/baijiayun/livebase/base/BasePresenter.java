package com.baijiayun.livebase.base;

/**
 * Presenter of a BaseFragment or BaseDialogFragment: subscribed once the view is built,
 * unsubscribed and destroyed with the fragment.
 */
public interface BasePresenter {
    void subscribe();

    void unSubscribe();

    void destroy();
}
