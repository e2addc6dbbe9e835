package com.baijiayun.liveuiee.menu.pptmanage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.baijiayun.liveuiee.R;

/**
 * The courseware manager over the enterprise room: teachers and assistants start on the
 * navigation (class files, cloud disk, homework) and go back to it; others see the homework only.
 * Its header goes back (or up a cloud folder), refreshes the lists and closes the manager.
 */
public class PPTManagerWindow extends com.baijiayun.liveuibase.base.BaseWindow
        implements PPTNavigationFragment.Navigation2ManagerFragmentListener {

    private final FragmentManager fragmentManager;
    private final LiveRoom liveRoom;
    private Fragment current;
    private PPTManageFragment manageFragment;
    private boolean cloudRoot = true;

    public PPTManagerWindow(Context context, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
        liveRoom = routerListener.getLiveRoom();
        $.id(R.id.ppt_manager_refresh).clicked(new PPTManagerWindowClickListener(this, 0));
        $.id(R.id.ppt_manager_exit).clicked(new PPTManagerWindowClickListener(this, 1));
        $.id(R.id.ppt_manager_back).clicked(new PPTManagerWindowClickListener(this, 2));
    }

    @Override
    protected View onCreateView(Context context) {
        allowTouch = true;
        return View.inflate(context, R.layout.bjy_ee_window_ppt_manager, null);
    }

    /** Shows the first page; the window's view must be on screen. */
    public void show() {
        if (liveRoom.isTeacherOrAssistant()) {
            toNavigation();
        } else {
            toHomework();
        }
    }

    private void replace(Fragment fragment) {
        current = fragment;
        fragmentManager.beginTransaction().replace(R.id.ppt_manager_container, fragment).commitNow();
    }

    @Override
    public void toNavigation() {
        manageFragment = null;
        $.id(R.id.ppt_manager_back).gone();
        $.id(R.id.ppt_manager_title).text(R.string.bjy_ee_course_ware_title);
        replace(new PPTNavigationFragment(liveRoom, this));
    }

    @Override
    public void toClassFile() {
        open(TabState.DocumentFile, R.string.bjy_ee_course_ware_class_files);
    }

    @Override
    public void toCloudDisk() {
        open(TabState.CloudFile, R.string.bjy_ee_course_ware_cloud_files);
    }

    @Override
    public void toHomework() {
        open(TabState.HomeworkFile, R.string.bjy_ee_course_ware_homework);
    }

    private void open(TabState tab, int title) {
        manageFragment = new PPTManageFragment();
        manageFragment.updateTabView(tab);
        manageFragment.setCloudTitleChangeListener(new PPTManagerCloudListener(this));
        cloudRoot = true;
        $.id(R.id.ppt_manager_back).visibility(liveRoom.isTeacherOrAssistant() ? View.VISIBLE : View.GONE);
        $.id(R.id.ppt_manager_title).text(title);
        replace(manageFragment);
    }

    /** The system file manager's answer, handed on by the room activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (manageFragment != null) {
            manageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (current != null) {
            fragmentManager.beginTransaction().remove(current).commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    public static void handleRefreshClick(PPTManagerWindow window, View view) {
        window.liveRoom.getDocListVM().requestDocList();
        window.liveRoom.getDocListVM().requestNextPageHomework(null);
        if (window.liveRoom.isOrganizationUser()) {
            window.liveRoom.getCloudFileVM().requestBackDirRecord(window.liveRoom.getCloudFileVM().getDirRecordList().size() - 1);
        }
    }

    public static void handleExitClick(PPTManagerWindow window, View view) {
        ((LiveRoomBaseActivity) window.context).getRouterListener().getActionShowPPTManager().setValue(false);
    }

    /** Up a cloud folder while one is open, else back to the navigation. */
    public static void handleBackClick(PPTManagerWindow window, View view) {
        if (window.manageFragment != null && window.manageFragment.getTabState() == TabState.CloudFile && !window.cloudRoot) {
            window.manageFragment.back2ParentDir();
        } else {
            window.toNavigation();
        }
    }

    /** The cloud folder on show: its name, or the cloud disk at the root. */
    public static void handleCloudTitleChange(PPTManagerWindow window, String dirName, boolean root) {
        window.cloudRoot = root;
        if (root) {
            window.$.id(R.id.ppt_manager_title).text(R.string.bjy_ee_course_ware_cloud_files);
        } else {
            window.$.id(R.id.ppt_manager_title).text(dirName);
        }
    }
}
