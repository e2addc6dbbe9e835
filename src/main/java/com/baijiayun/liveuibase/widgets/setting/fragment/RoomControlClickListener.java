/*
 * Routes a view click to one of the click handlers init$lambda$4 through init$lambda$7 on
 * SettingRoomControlFragment. It is picked by the index, with the fragment and the clicked view
 * passed through.
 */
package com.baijiayun.liveuibase.widgets.setting.fragment;

import android.view.View;

public final class RoomControlClickListener implements View.OnClickListener {
    // selects which handler of the fragment this listener forwards to
    public final int index;
    public final SettingRoomControlFragment f$0;

    public RoomControlClickListener(SettingRoomControlFragment settingRoomControlFragment, int index) {
        this.index = index;
        this.f$0 = settingRoomControlFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 maps to handler 4, index 1 to 5 and index 2 to 6, so the handler number is the
        // index plus 4. Any other index reaches init$lambda$7.
        switch (index) {
            case 0:
                SettingRoomControlFragment.init$lambda$4(this.f$0, view);
                return;
            case 1:
                SettingRoomControlFragment.init$lambda$5(this.f$0, view);
                return;
            case 2:
                SettingRoomControlFragment.init$lambda$6(this.f$0, view);
                return;
            default:
                SettingRoomControlFragment.init$lambda$7(this.f$0, view);
                return;
        }
    }
}
