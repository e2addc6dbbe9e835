/*
 * Relays a checked-state change to either the product settings screen or the shop screen, casting
 * the stored fragment to the type the chosen static handler takes.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.widget.CompoundButton;

import com.baijiayun.liveuibase.base.BasePadFragment;

public final class ShopCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseId;
    public final BasePadFragment fragment;

    public ShopCheckedChangeListener(BasePadFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // caseId 0 needs a ProductSettingFragment and any other id a ShopFragment; if the listener
        // is built with a fragment of the other type, the cast throws ClassCastException on the
        // first toggle.
        switch (caseId) {
            case 0: {
                ProductSettingFragment.onSwitchCheckedChanged((ProductSettingFragment) fragment, compoundButton, isChecked);
                break;
            }
            default: {
                ShopFragment.onShowShopCheckedChanged((ShopFragment) fragment, compoundButton, isChecked);
                break;
            }
        }
    }
}
