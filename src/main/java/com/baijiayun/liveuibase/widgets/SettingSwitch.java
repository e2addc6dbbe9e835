package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat;

import java.util.Arrays;

/**
 * An on/off switch of the settings pages: position 0 is on, 1 is off.
 */
public class SettingSwitch extends MultiSwitchCompat {

    public SettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSubOptionList(Arrays.asList(context.getString(R.string.bjy_base_setting_on),
                context.getString(R.string.bjy_base_setting_off)));
    }

    /** Shows the switch on or off without telling the listener. */
    public void setCheckedStatus(boolean checked) {
        setCheckedPosition(checked ? 0 : 1);
    }

    /** Shows the switch on or off; notify tells the listener too when the switch changes. */
    public void setCheckedStatus(boolean checked, boolean notify) {
        if (notify && getCheckedPosition() != (checked ? 0 : 1)) {
            getChildAt(checked ? 0 : 1).performClick();
        } else {
            setCheckedStatus(checked);
        }
    }

    public boolean isCheckedStatus() {
        return getCheckedPosition() == 0;
    }
}
