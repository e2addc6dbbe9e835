/*
 * Hosts the settings list (a navigation fragment) and at most one settings page inside the complex
 * window's container. The navigation fragment calls back through the RoomPanelListener methods.
 * Each of these hands a new fragment and its title to showPage, and page keeps that fragment so
 * back and onDestroy can remove it. In portrait the list is hidden while a page shows. Exit
 * detaches the view and removes both fragments.
 */
package com.baijiayun.liveuibase.widgets.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.room.control.RoomPanelListener;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseComplexWindow;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingBeautyFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingMicFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingNavigationFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingOtherFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingPPTFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingRoomControlFragment;

/**
 * The settings window: the list of setting pages and the page picked from it. In landscape the
 * list stays beside the page; in portrait the page takes the window and back returns to the list.
 * Exit takes the window off the screen.
 */
public class SettingWindow extends BaseComplexWindow implements RoomPanelListener {

    private View navigationContainer;
    private SettingNavigationFragment navigation;
    /**
     * The page now shown, or null while only the list shows.
     */
    private BaseSettingFragment page;

    public SettingWindow(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    @Override
    public boolean isShowBackBtn() {
        // Back is only needed in portrait, where a page hides the list; in landscape the list
        // stays visible.
        return isPortrait;
    }

    @Override
    public boolean isShowRefreshBtn() {
        return false;
    }

    @Override
    public void setBackListener() {
        $.id(R.id.iv_complex_window_back).clicked(v -> {
            // With no page open, back does nothing; otherwise the page goes, the list comes back
            // and the title returns to the default.
            if (page != null) {
                removeFragment(page);
                page = null;
                navigationContainer.setVisibility(View.VISIBLE);
                setTitle(getDefaultWindowTitle());
            }
        });
    }

    @Override
    public void setExitListener() {
        $.id(R.id.iv_complex_window_exit).clicked(v -> {
            // The parent is checked first because the view may already be detached.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            onDestroy();
        });
    }

    @Override
    public String getDefaultWindowTitle() {
        return getString(R.string.bjy_base_setting_title);
    }

    @Override
    public void onCreateContainerView(Context context) {
        View.inflate(context, R.layout.bjy_base_window_setting, complexContainer);
        navigationContainer = complexContainer.findViewById(R.id.bjy_base_setting_navigation_container);
    }

    @Override
    public void initView() {
        // This window is the navigation fragment's listener, so its entries call the to* methods
        // here.
        navigation = new SettingNavigationFragment(this);
        navigation.setRouterViewModel(mRouterViewModel);
        mFragmentManager.beginTransaction()
                .replace(R.id.bjy_base_setting_navigation_container, navigation)
                .commit();
    }

    private void showPage(BaseSettingFragment fragment, int titleId) {
        // Stored before the transaction so back and onDestroy can find it. replace drops any page
        // already in the content container, so only one page shows at a time.
        page = fragment;
        fragment.setRouterViewModel(mRouterViewModel);
        mFragmentManager.beginTransaction()
                .replace(R.id.bjy_base_setting_content_container, fragment)
                .commit();
        if (isPortrait) {
            navigationContainer.setVisibility(View.GONE);
        }
        setTitle(titleId);
    }

    @Override
    public void toCamera() {
        showPage(new SettingCameraFragment(), R.string.bjy_base_setting_type_camera);
    }

    @Override
    public void toMic() {
        showPage(new SettingMicFragment(), R.string.bjy_base_setting_type_mic);
    }

    @Override
    public void toRoomBeauty() {
        // false keeps the beauty page's own title hidden, since the window title already names it.
        showPage(SettingBeautyFragment.Companion.newInstance(false), R.string.bjy_base_setting_type_beauty);
    }

    @Override
    public void toOther() {
        showPage(new SettingOtherFragment(), R.string.bjy_base_setting_type_other);
    }

    @Override
    public void toCoursewareRelated() {
        showPage(new SettingPPTFragment(), R.string.bjy_base_setting_type_ppt);
    }

    @Override
    public void toRoomControl() {
        showPage(new SettingRoomControlFragment(), R.string.bjy_base_setting_type_room_control);
    }

    @Override
    public void onDestroy() {
        // Both fragments are removed before the base teardown.
        removeFragment(page);
        removeFragment(navigation);
        super.onDestroy();
    }
}
