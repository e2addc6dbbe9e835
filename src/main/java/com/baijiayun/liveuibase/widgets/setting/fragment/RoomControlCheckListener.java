/*
 * Routes a MultiSwitchCompat check change to one of four static handlers on
 * SettingRoomControlFragment, chosen by the index. Handlers 0 to 3 belong to switches, while
 * RoomControlClickListener uses handlers 4 to 7 of the same fragment.
 */
package com.baijiayun.liveuibase.widgets.setting.fragment;

import android.widget.CompoundButton;

import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat;

public final class RoomControlCheckListener implements MultiSwitchCompat.OnCheckedChangeListener {
    // selects which handler of the fragment this listener forwards to
    public final int index;
    /**
     * Shared by every handler call as its first argument.
     */
    public final SettingRoomControlFragment f$0;

    public RoomControlCheckListener(SettingRoomControlFragment settingRoomControlFragment, int index) {
        this.index = index;
        this.f$0 = settingRoomControlFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, int i) {
        // Index 0, 1 or 2 picks the handler of the same number. Every other value goes to
        // init$lambda$3.
        switch (index) {
            case 0:
                SettingRoomControlFragment.init$lambda$0(this.f$0, compoundButton, i);
                return;
            case 1:
                SettingRoomControlFragment.init$lambda$1(this.f$0, compoundButton, i);
                return;
            case 2:
                SettingRoomControlFragment.init$lambda$2(this.f$0, compoundButton, i);
                return;
            default:
                SettingRoomControlFragment.init$lambda$3(this.f$0, compoundButton, i);
                return;
        }
    }
}
