/*
 * Base for popup windows with a shared header of title, back, refresh and exit controls, plus a
 * container whose content subclasses fill in. The constructor reads the router view model from the
 * hosting activity, chooses the background by mode, wires the header through the abstract hooks,
 * then asks the subclass to build its content. Subclasses can swap fragments into the container
 * through the fragment manager they pass in.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public abstract class BaseComplexWindow extends BaseWindow {
    protected FrameLayout complexContainer;
    protected FragmentManager mFragmentManager;
    protected RouterViewModel mRouterViewModel;
    protected boolean isLiveEE;
    protected boolean isPortrait;

    /**
     * The context must be a LiveRoomBaseActivity. Otherwise mRouterViewModel stays null and the
     * isLiveEE read below throws a NullPointerException.
     */
    public BaseComplexWindow(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;

        if (context instanceof LiveRoomBaseActivity) {
            mRouterViewModel = ((LiveRoomBaseActivity) context).getRouterListener();
        }
        isLiveEE = mRouterViewModel.isLiveEE();
        isPortrait = DisplayUtils.isPortrait(context);

        // 有2种背景，一种是小窗口背景，一种是大窗口背景
        if (isLiveEE) {
            // 圆形大窗口背景
            view.setBackground(ThemeDataUtil.getBiggerHalfCornerWindowBg(context, !DisplayUtils.isPortrait(context)));
        } else {
            // 小圆形矩形窗口背景
            view.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        }
        // Header setup runs before the subclass builds its container and views. All these hooks
        // run inside the constructor, so a subclass's own field initializers have not run yet when
        // they are called.
        init();
        onCreateContainerView(context);
        initView();
    }

    private void init() {
        complexContainer = view.findViewById(R.id.complex_window_container);
        // The back and refresh setters only change anything in EE mode, so in other modes these
        // hook results have no effect.
        setBackBtnVisibility(isShowBackBtn() ? View.VISIBLE : View.GONE);
        setRefreshBtnVisibility(isShowRefreshBtn() ? View.VISIBLE : View.GONE);
        // The default title is set whatever the mode, whereas a later setTitle call only has an
        // effect in EE mode.
        $.id(R.id.tv_complex_window_title).text(getDefaultWindowTitle());
        setBackListener();
        setRefreshListener();
        setExitListener();
    }

    @Override
    public View onCreateView(Context context) {
        // The inflated layout must contain complex_window_container, which init and showFragment
        // look up.
        setNeedShowShadow(true);
        return View.inflate(context, R.layout.bjy_ee_base_complex_window, null);
    }

    public abstract boolean isShowBackBtn();

    public void setBackBtnVisibility(int visibility) {
        if (isLiveEE) {
            $.id(R.id.iv_complex_window_back).visibility(visibility);
        }
    }

    public abstract boolean isShowRefreshBtn();

    public void setRefreshBtnVisibility(int visibility) {
        if (isLiveEE) {
            $.id(R.id.iv_complex_window_refresh).visibility(visibility);
        }
    }

    public void setRefreshListener() {

    }

    public void setBackListener() {

    }

    public abstract void setExitListener();

    public abstract String getDefaultWindowTitle();

    public abstract void onCreateContainerView(Context context);

    public abstract void initView();

    /**
     * Replace removes any fragment already in the container. Plain commit throws an
     * IllegalStateException if the activity's state has already been saved.
     */
    public void showFragment(Fragment fragment) {
        mFragmentManager.beginTransaction()
                .replace(R.id.complex_window_container, fragment)
                .commit();
    }

    /**
     * A null fragment is ignored. Removal uses commitAllowingStateLoss, so it also works after
     * state is saved.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager mgr = mFragmentManager;
        mgr.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so the view model is still available while
        // super.onDestroy runs.
        mRouterViewModel = null;
    }

    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    public void setTitle(String title) {
        if (isLiveEE) {
            $.id(R.id.tv_complex_window_title).text(title);
        }
    }
}
