/*
 * Routes a MultiSwitchCompat check change to one of two static handlers on SettingMicFragment,
 * picked by the index given at construction. The fragment and both callback arguments are passed
 * through as they are.
 */
package com.baijiayun.liveuibase.widgets.setting.fragment;

import android.widget.CompoundButton;

import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat;

public final class MicSettingCheckListener implements MultiSwitchCompat.OnCheckedChangeListener {
    // selects which handler of the fragment this listener forwards to
    public final int index;
    public final SettingMicFragment f$0;

    public MicSettingCheckListener(SettingMicFragment settingMicFragment, int index) {
        this.index = index;
        this.f$0 = settingMicFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, int i) {
        // Only index 0 is matched, so any other value, for example 1 or 9, goes to init$lambda$1.
        switch (index) {
            case 0:
                SettingMicFragment.init$lambda$0(this.f$0, compoundButton, i);
                return;
            default:
                SettingMicFragment.init$lambda$1(this.f$0, compoundButton, i);
                return;
        }
    }
}
