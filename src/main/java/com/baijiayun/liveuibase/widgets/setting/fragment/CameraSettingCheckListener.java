/*
 * Routes a MultiSwitchCompat check change to one of three static handlers on
 * SettingCameraFragment. The handler is chosen by the index fixed at construction. The stored
 * fragment, the CompoundButton and the int state are forwarded unchanged, so one class can serve
 * several switches.
 */
package com.baijiayun.liveuibase.widgets.setting.fragment;

import android.widget.CompoundButton;

import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat;

public final class CameraSettingCheckListener implements MultiSwitchCompat.OnCheckedChangeListener {
    // selects which handler of the fragment this listener forwards to
    public final int index;
    /**
     * Passed as the first argument to whichever handler the index selects.
     */
    public final SettingCameraFragment f$0;

    public CameraSettingCheckListener(SettingCameraFragment settingCameraFragment, int index) {
        this.index = index;
        this.f$0 = settingCameraFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, int i) {
        // Only 0 and 1 are matched, so every other index, such as 2, 5 or -1, reaches
        // init$lambda$2 and never fails.
        switch (index) {
            case 0:
                SettingCameraFragment.init$lambda$0(this.f$0, compoundButton, i);
                return;
            case 1:
                SettingCameraFragment.init$lambda$1(this.f$0, compoundButton, i);
                return;
            default:
                SettingCameraFragment.init$lambda$2(this.f$0, compoundButton, i);
                return;
        }
    }
}
