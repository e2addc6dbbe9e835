/*
 * Routes a MultiSwitchCompat check change to one of four static handlers on SettingPPTFragment,
 * chosen by the construction-time index. The fragment, the button and the int state are forwarded
 * unchanged.
 */
package com.baijiayun.liveuibase.widgets.setting.fragment;

import android.widget.CompoundButton;

import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat;

public final class PPTSettingCheckListener implements MultiSwitchCompat.OnCheckedChangeListener {
    // selects which handler of the fragment this listener forwards to
    public final int index;
    public final SettingPPTFragment f$0;

    public PPTSettingCheckListener(SettingPPTFragment settingPPTFragment, int index) {
        this.index = index;
        this.f$0 = settingPPTFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, int i) {
        // Indexes 0, 1 and 2 map to init$lambda$0 through init$lambda$2. Any other value, such as
        // 3 or 10, falls through to init$lambda$3.
        switch (index) {
            case 0:
                SettingPPTFragment.init$lambda$0(this.f$0, compoundButton, i);
                return;
            case 1:
                SettingPPTFragment.init$lambda$1(this.f$0, compoundButton, i);
                return;
            case 2:
                SettingPPTFragment.init$lambda$2(this.f$0, compoundButton, i);
                return;
            default:
                SettingPPTFragment.init$lambda$3(this.f$0, compoundButton, i);
                return;
        }
    }
}
