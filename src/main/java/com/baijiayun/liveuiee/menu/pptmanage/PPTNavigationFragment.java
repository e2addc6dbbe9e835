/*
 * Shows the PPT manager's navigation page with buttons for class files, cloud disk and homework.
 * Taps go through PPTNavigationClickListener to static handlers that call the host's
 * Navigation2ManagerFragmentListener, which switches to the chosen page. Which buttons appear
 * depends on the live room: the user type and the partner config are checked once, in init.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.os.Bundle;
import android.view.View;

import com.baijiayun.livebase.base.BaseFragment;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuiee.R;

public final class PPTNavigationFragment extends BaseFragment {

    /**
     * Read only in init, to decide which buttons are shown.
     */
    private final LiveRoom liveRoom;
    private final Navigation2ManagerFragmentListener navigation2ManagerFragmentListener;

    public PPTNavigationFragment(
            LiveRoom liveRoom,
            Navigation2ManagerFragmentListener navigation2ManagerFragmentListener
    ) {
        this.liveRoom = liveRoom;
        this.navigation2ManagerFragmentListener = navigation2ManagerFragmentListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_ee_fragment_ppt_manager_navigation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Add click handlers for the nav buttons
        $.id(R.id.window_course_ware_class_files_tv)
                .clicked(new PPTNavigationClickListener(this, 0));
        $.id(R.id.window_course_ware_cloud_files_tv)
                .clicked(new PPTNavigationClickListener(this, 1));
        $.id(R.id.window_course_ware_homework_tv)
                .clicked(new PPTNavigationClickListener(this, 2));

        // Hide the cloud file button unless the user is an organization user
        if (!liveRoom.isOrganizationUser()) {
            // Handlers are attached before hiding, so a hidden button keeps its listener but
            // cannot be tapped while GONE.
            $.id(R.id.window_course_ware_cloud_files_tv)
                    .visibility(View.GONE);
        }
        // Hide the homework button unless homework is enabled in the partner config
        if (liveRoom.getPartnerConfig().enableUseHomeWork != 1) {
            // Only a value of exactly 1 keeps the button; 0 or any other value hides it.
            $.id(R.id.window_course_ware_homework_tv)
                    .visibility(View.GONE);
        }
    }

    /**
     * Public entry points for the click listener. Each forwards to a private method that calls the
     * host listener, and the clicked view is not used.
     */
    public static void onClassFileClick(PPTNavigationFragment fragment, View it) {
        openClassFile(fragment, it);
    }

    public static void onCloudDiskClick(PPTNavigationFragment fragment, View it) {
        openCloudDisk(fragment, it);
    }

    public static void onHomeworkClick(PPTNavigationFragment fragment, View it) {
        openHomework(fragment, it);
    }

    private static void openClassFile(PPTNavigationFragment fragment, View it) {
        fragment.navigation2ManagerFragmentListener.toClassFile();
    }

    private static void openCloudDisk(PPTNavigationFragment fragment, View it) {
        fragment.navigation2ManagerFragmentListener.toCloudDisk();
    }

    private static void openHomework(PPTNavigationFragment fragment, View it) {
        fragment.navigation2ManagerFragmentListener.toHomework();
    }

    /**
     * Implemented by the host that swaps the manager's pages; this fragment calls toClassFile,
     * toCloudDisk and toHomework from its buttons.
     */
    public interface Navigation2ManagerFragmentListener {

        void toNavigation();

        void toClassFile();

        void toCloudDisk();

        void toHomework();
    }
}
