/*
 * Shows the announcement window's empty page, with a fixed no-announcement message.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import android.os.Bundle;

import com.baijiayun.livebase.base.BaseFragment;
import com.baijiayun.liveuibase.R;

/**
 * The announcement window's page when there is no announcement.
 */
public class BlankTipsFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.bjy_fragment_announcement_blank_tips;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The message comes from a string resource set here, not from the layout.
        $.id(R.id.tv_announcement_blank_notice_info).text(getString(R.string.live_announcement_none));
    }
}
