/*
 * Shows the room announcement dialog, hosting one content fragment at a time in the
 * fl_announcement container: a blank tip, a read view (DoubleAnnFragment with DoubleAnnPresenter)
 * or an editor (EditAnnFragment with EditAnnPresenter). The AnnouncementContract presenter chooses
 * what is shown through showBlankTips, showCurrUI and setNoticeInfo. The header buttons, wired in
 * initView through AnnouncementClickListener, open the editor, cancel, send or close.
 * mCurrFragment and mCurrPresenter track the shown pair and are swapped together. setPresenter
 * must run before any button or contract callback, because those dereference mPresenter.
 */
package com.baijiayun.liveuibase.announcement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.baijiayun.livebase.base.BaseFragment;
import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.announcement.modelui.BlankTipsFragment;
import com.baijiayun.liveuibase.announcement.modelui.DoubleAnnContract;
import com.baijiayun.liveuibase.announcement.modelui.DoubleAnnFragment;
import com.baijiayun.liveuibase.announcement.modelui.DoubleAnnPresenter;
import com.baijiayun.liveuibase.announcement.modelui.EditAnnContract;
import com.baijiayun.liveuibase.announcement.modelui.EditAnnFragment;
import com.baijiayun.liveuibase.announcement.modelui.EditAnnPresenter;
import com.baijiayun.liveuibase.announcement.modelui.IAnnouncementUI;
import com.baijiayun.liveuibase.announcement.modelui.NoticeInfo;
import com.baijiayun.liveuibase.base.BaseWindow;

public class AnnouncementWindow extends BaseWindow implements AnnouncementContract.View {

    protected FragmentManager mFragmentManager;
    private AnnouncementContract.Presenter mPresenter;

    private BaseFragment mCurrFragment;
    private BasePresenter mCurrPresenter;
    //存一份Ann数据，用于编辑恢复
    private IAnnouncementModel mIAnnModel;

    public AnnouncementWindow(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
        initView();
    }

    @Override
    public void setPresenter(AnnouncementContract.Presenter presenter) {
        mPresenter = presenter;
        initDefaultUI();
        mPresenter.subscribe();
    }

    public int getLayoutId() {
        return R.layout.bjy_dialog_announcement;
    }

    public void initView() {
        // Starts in read mode, with the edit button shown and the cancel/send layout hidden;
        // openEditor, sendNotice and the cancel path toggle these two views.
        $.id(R.id.tv_announcement_edit_button).visible();
        $.id(R.id.tv_announcement_edit_layout).gone();
        $.id(R.id.tv_announcement_edit_button).clicked(new AnnouncementClickListener(AnnouncementWindow.this, 0));
        $.id(R.id.tv_announcement_edit_cancel).clicked(new AnnouncementClickListener(AnnouncementWindow.this, 1));
        $.id(R.id.tv_announcement_edit_send).clicked(new AnnouncementClickListener(AnnouncementWindow.this, 2));
        $.id(R.id.announcement_exit).clicked(new AnnouncementClickListener(AnnouncementWindow.this, 3));
    }

    @Override
    public View onCreateView(Context context) {
        setNeedShowShadow(true);
        allowTouch = true;
        return View.inflate(context, getLayoutId(), null);
    }

    @Override
    public void onDestroy() {
        // Relies on setPresenter having run; otherwise mPresenter is null here.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void initDefaultUI() {
        mCurrFragment = new BlankTipsFragment();
        showFragment(mCurrFragment);
    }

    /**
     * 从DoubleAnn 【编辑】===》
     */
    private void openEditor(final View view) {
        // Without permission, only a toast is shown and the current fragment stays in place.
        if (!mPresenter.canOperateNotice()) {
            showToastMessage(getString(R.string.live_room_notice_permission_forbid));
            return;
        }
        if (mCurrFragment != null) {
            removeFragment(mCurrFragment);
        }
        mCurrFragment = null;
        mCurrPresenter = null;
        EditAnnFragment fragment = new EditAnnFragment();
        mCurrFragment = fragment;
        // The editor is seeded with mIAnnModel, which holds the last notice for the user's own
        // group, or null after showBlankTips cleared it.
        mCurrPresenter = new EditAnnPresenter(fragment, mIAnnModel);
        ((EditAnnFragment) mCurrFragment).setPresenter((EditAnnContract.Presenter) mCurrPresenter);
        showFragment(mCurrFragment);
        // Teachers and assistants get title type 1 (live_announcement); everyone else gets type 2,
        // which setTitle maps to the group notice title.
        if (mPresenter.getRouter().getLiveRoom().isTeacherOrAssistant()) {
            setTitle(1);
        } else {
            setTitle(2);
        }
        // INVISIBLE rather than GONE, so the edit button keeps its layout space while the
        // cancel/send layout is shown.
        $.id(R.id.tv_announcement_edit_button).invisible();
        $.id(R.id.tv_announcement_edit_layout).visible();
    }

    /**
     * onError and Success do nothing; only cancel, reached through cancelEdit, restores read mode
     * and asks the presenter to switchUI.
     */
    private EditAnnContract.OnAnnEditListener mAnnEditListener = new EditAnnContract.OnAnnEditListener() {
        @Override
        public void onError() {
        }

        @Override
        public void Success() {
        }

        @Override
        public void cancel() {
            $.id(R.id.tv_announcement_edit_button).visible();
            $.id(R.id.tv_announcement_edit_layout).gone();
            mPresenter.switchUI();
        }
    };

    private void cancelEdit(final View view) {
        if (mAnnEditListener == null) {
            return;
        }
        mAnnEditListener.cancel();
        // Resets the title to type 1, even for users who saw type 2 in the editor.
        setTitle(1);
    }

    /**
     * 发送按钮
     */
    private void sendNotice(final View view) {
        //Get new
        NoticeInfo newNotice = ((IAnnouncementUI) mCurrPresenter).getNotice();
        // Rejects a notice that has a link but no text. A non-empty link with empty content
        // returns without saving, whereas an empty link with empty content passes and saves two
        // empty strings.
        if (newNotice == null || (!TextUtils.isEmpty(newNotice.link) && TextUtils.isEmpty(newNotice.content))) {
            return;
        }
        // Nulls become empty strings, so saveAnnouncement never receives null.
        if (newNotice.link == null) {
            newNotice.link = "";
        }
        if (newNotice.content == null) {
            newNotice.content = "";
        }
        mPresenter.saveAnnouncement(newNotice.content, newNotice.link);
        mPresenter.switchUI();
        $.id(R.id.tv_announcement_edit_button).visible();
        $.id(R.id.tv_announcement_edit_layout).gone();
        setTitle(1);
    }

    private void exitAnnouncement(final View view) {
        // Closing goes through the router listener inherited from BaseWindow, not through a local
        // dismiss.
        routerListener.onDismissAnnouncement();
    }

    private void removeCurrFragment() {
        if (mCurrFragment != null) {
            removeFragment(mCurrFragment);
        }
        mCurrFragment = null;
        mCurrPresenter = null;
    }

    private void showFragment(Fragment frag) {
        // Uses add, not replace, so callers remove the previous fragment first. commit(), unlike
        // the commitAllowingStateLoss in removeFragment, throws if the manager's state has already
        // been saved.
        mFragmentManager.beginTransaction().add(R.id.fl_announcement, frag).commit();
    }

    public void removeFragment(Fragment frag) {
        if (frag == null) {
            return;
        }
        mFragmentManager.beginTransaction().remove(frag).commitAllowingStateLoss();
    }

    @Override
    public void showBlankTips() {
        removeCurrFragment();
        // Clears the kept model, so an editor opened afterwards starts empty.
        mIAnnModel = null;
        mCurrFragment = new BlankTipsFragment();
        showFragment(mCurrFragment);
    }

    @Override
    public void showCurrUI(int roleForAnn, int id) {
        removeCurrFragment();
        DoubleAnnFragment fragment = new DoubleAnnFragment();
        mCurrFragment = fragment;

        // 1001 and 1002 pass through unchanged; any other role becomes 1003, so a role of 0 also
        // yields 1003.
        if (roleForAnn == 1001) {
            mCurrPresenter = new DoubleAnnPresenter(fragment, 1001, id);
        } else if (roleForAnn == 1002) {
            mCurrPresenter = new DoubleAnnPresenter(fragment, 1002, id);
        } else {
            mCurrPresenter = new DoubleAnnPresenter(fragment, 1003, id);
        }
        ((DoubleAnnFragment) mCurrFragment).setPresenter((DoubleAnnContract.Presenter) mCurrPresenter);
        showFragment(mCurrFragment);

    }

    @Override
    public void editButtonEnable(boolean b, int visibility) {
        // The int parameter is passed to getString, so it is a string resource id used as the
        // button label.
        if (b) {
            $.id(R.id.tv_announcement_edit_button).visibility(View.VISIBLE);
            $.id(R.id.tv_announcement_edit_button).text(context.getResources().getString(visibility));
        } else {
            $.id(R.id.tv_announcement_edit_button).visibility(View.GONE);
        }
    }

    @Override
    public void setTitle(int type) {
        // Only 1 selects live_announcement; every other type shows the group notice title.
        if (type == 1) {
            $.id(R.id.tv_announcement_title).text(context.getResources().getString(R.string.live_announcement));
        } else {
            $.id(R.id.tv_announcement_title).text(context.getResources().getString(R.string.string_notice_group_title));
        }
    }

    @Override
    public void setNoticeInfo(IAnnouncementModel model) {
        // Any view other than the read view, including the editor or the blank tip, triggers
        // switchUI before the model is applied.
        if (!(mCurrFragment instanceof DoubleAnnFragment)) {
            mPresenter.switchUI();
        }

        // If no presenter is installed, as on the initial blank tip, the model is dropped.
        if (mCurrPresenter == null) {
            return;
        }
        // A model is kept for the editor only when its group equals the user's group compared as
        // strings (group 0 matches "0"); other groups are still displayed.
        if (String.valueOf(mPresenter.getRouter().getLiveRoom().getCurrentUser().getGroup()).equals(model.getGroup())) {
            mIAnnModel = model;
        }
        ((IAnnouncementUI) mCurrPresenter).setNoticeInfo(model);
    }

    /**
     * 编辑
     */
    public static void handleEditClick(AnnouncementWindow window, View view) {
        // These static bridges give AnnouncementClickListener access to the private handlers.
        window.openEditor(view);
    }

    /**
     * 编辑-取消
     */
    public static void handleCancelClick(AnnouncementWindow window, View view) {
        window.cancelEdit(view);
    }

    /**
     * 编辑-发送
     */
    public static void handleSendClick(AnnouncementWindow window, View view) {
        window.sendNotice(view);
    }

    /**
     * 关闭公告
     */
    public static void handleExitClick(AnnouncementWindow window, View view) {
        window.exitAnnouncement(view);
    }
}
