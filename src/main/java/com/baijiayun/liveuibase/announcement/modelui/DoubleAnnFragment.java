/*
 * Renders what DoubleAnnPresenter passes in. showNotice fills the room notice and its link line,
 * and showGroupNotice shows or hides the three group views together.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baijiayun.livebase.base.BaseFragment;
import com.baijiayun.liveuibase.R;

/**
 * The announcement page: the room's notice with its link (a tap opens it), and the group's.
 */
public class DoubleAnnFragment extends BaseFragment implements DoubleAnnContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.bjy_fragment_announcement_double_ann;
    }

    @Override
    public void setPresenter(DoubleAnnContract.Presenter presenter) {
        setBasePresenter(presenter);
    }

    @Override
    public void showNotice(String content, String link) {
        $.id(R.id.tv_announcement_notice_info).text(content);
        // An empty or null link hides the link line.
        $.id(R.id.tv_announcement_notice_info_tips).text(link).visibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        // Each call sets a new click listener, so a tap opens the link of the latest notice.
        $.id(R.id.tv_announcement_notice_info_tips).clicked(v -> {
            try {
                // Opens the link in any app that handles the view intent; if there is none, the
                // tap does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                // no app on the device can open this link
            }
        });
    }

    @Override
    public void showGroupNotice(boolean show, String content) {
        // The delimiter, title and group text share one visibility, so they show or hide together.
        int visibility = show ? View.VISIBLE : View.GONE;
        $.id(R.id.tv_announcement_double_group_delimiter).visibility(visibility);
        $.id(R.id.tv_announcement_double_group_title2).visibility(visibility).text(getString(R.string.string_notice_group_title));
        $.id(R.id.tv_announcement_notice_group_info).visibility(visibility).text(content);
    }
}
