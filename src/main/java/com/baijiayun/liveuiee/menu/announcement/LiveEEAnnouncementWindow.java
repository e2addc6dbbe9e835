/*
 * Announcement window with its own layout and a background chosen by the activity's requested
 * orientation. While it lives, it watches fragments being attached through its fragment manager
 * and resizes the announcement container for each one: the edit fragment gets a fixed height from
 * a dimension resource, and any other fragment fills the available space. The callback is
 * registered in initView and removed in onDestroy through the shared callbacks field.
 */
package com.baijiayun.liveuiee.menu.announcement;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.announcement.AnnouncementWindow;
import com.baijiayun.liveuibase.announcement.modelui.EditAnnFragment;
import com.baijiayun.liveuiee.R;

public class LiveEEAnnouncementWindow extends AnnouncementWindow {
    /**
     * Kept so onDestroy can unregister the very instance that initView registered.
     */
    private FragmentManager.FragmentLifecycleCallbacks callbacks;

    public LiveEEAnnouncementWindow(Context context, FragmentManager fm) {
        super(context, fm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_ee_dialog_announcement;
    }

    @Override
    public void initView() {
        super.initView();

        // Orientation can only be read from an Activity; with any other context no background is
        // set here.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The landscape flag is true only for SCREEN_ORIENTATION_LANDSCAPE.
            view.setBackground(ThemeDataUtil.getBiggerHalfCornerWindowBg(context, activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        }

        callbacks = new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                // The edit fragment gets a fixed height, any other fills the window
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) $.id(R.id.rl_announcement_container).view().getLayoutParams();
                if (f instanceof EditAnnFragment) {
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.live_ui_announce_dialog_height);
                } else {
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                }

                // Setting the params back is what requests a new layout; changing the height field
                // alone would not re-measure the container.
                $.id(R.id.rl_announcement_container).view().setLayoutParams(layoutParams);
            }
        };
        // false limits the callback to fragments of this manager itself, not to fragments nested
        // inside them.
        mFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the manager would keep calling into this window and resizing its views
        // after it is destroyed.
        mFragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
    }

}
