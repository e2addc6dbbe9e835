/*
 * Routes a click to one of many static handler methods, chosen by an integer code fixed when the
 * listener is built. Each instance captures a handler owner and one extra value. On every click it
 * casts both values to the types its branch expects and passes them, with the clicked view, to
 * that handler. One listener class can thus serve many screens, and the caller supplies all the
 * context each handler needs.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.livecore.models.LPBleDevice;
import com.baijiayun.livecore.models.LPBranchHallInfo;
import com.baijiayun.livecore.models.LPCouponInfoModel;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.launch.LPAwardConfig;
import com.baijiayun.livecore.models.roomresponse.LPWatchRewardModel;
import com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment;
import com.baijiayun.liveuibase.liveshow.coupon.CouponAdapter;
import com.baijiayun.liveuibase.liveshow.reward.RewardTaskAdapter;
import com.baijiayun.liveuibase.liveshow.shop.ProductSettingFragment;
import com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment;
import com.baijiayun.liveuibase.liveshow.shop.ShopFragment;
import com.baijiayun.liveuibase.loading.LoadingWindow;
import com.baijiayun.liveuibase.toolbox.ToolboxWindow;
import com.baijiayun.liveuibase.user.GroupExtendableListViewAdapter;
import com.baijiayun.liveuibase.widgets.dialog.AwardPopupWindow;
import com.baijiayun.liveuibase.widgets.dialog.BluetoothDeviceDialog;
import com.baijiayun.liveuibase.widgets.setting.BaseSettingWindow;
import com.baijiayun.liveuibase.widgets.setting.SettingWindow;
import com.baijiayun.liveuiee.BranchHallFragment;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.ui.activity.VideoPlayTripleActivity;
import com.baijiayun.videoplayer.ui.databinding.BjyPbAcitivityVideoPlayTripleBinding;
import com.baijiayun.videoplayer.ui.databinding.BjyPbDialogVideoQuizBinding;
import com.baijiayun.videoplayer.ui.playback.adapters.PBMessageAdapter;
import com.baijiayun.videoplayer.ui.widget.DragControllerDialog;
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment;
import com.baijiayun.videoplayer.ui.widget.adapter.KeyFrameAdapter;

import devicecheck.DeviceCheckResult;

/**
 * Forwards a click to the handler selected by {@code kind}, passing the two captured values.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Picks the branch in onClick: codes 0 to 17 each have their own case, and any other value,
     * including 18 or a negative number, falls through to the key-frame handler.
     */
    public final int kind;
    /**
     * Held as plain Object, so the compiler never checks it against kind; a value of the wrong
     * type only fails, with a ClassCastException, when the view is clicked.
     */
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here, so a mismatch between kind and the two values' types stays hidden
     * until the first click.
     */
    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(android.view.View v) {
        // Each branch casts target and argument and hands them with v to a static method. For
        // example, kind 2 calls CouponAdapter.onCouponClick with target as the CouponAdapter and
        // argument as an LPCouponInfoModel.
        switch (kind) {
            case 0:
                DoubleAnnFragment.onAnnouncementClick((DoubleAnnFragment) target, (String) argument, v);
                break;
            case 1:
                MessageSendFragment.onQuickReplyClick((MessageSendFragment) target, (TextView) argument, v);
                break;
            case 2:
                CouponAdapter.onCouponClick((CouponAdapter) target, (LPCouponInfoModel) argument, v);
                break;
            case 3:
                RewardTaskAdapter.onRewardTaskClick((RewardTaskAdapter) target, (LPWatchRewardModel) argument, v);
                break;
            case 4:
                ShopExplainFragment.onProductClick((ShopExplainFragment) target, (LPLiveProductModel) argument, v);
                break;
            case 5:
                ShopFragment.onProductSettingClick((ShopFragment) target, (ProductSettingFragment) argument, v);
                break;
            case 6:
                LoadingWindow.onDeviceCheckResultClick((LoadingWindow) target, (DeviceCheckResult) argument, v);
                break;
            case 7:
                ToolboxWindow.onToolboxClick((ToolboxWindow) target, (Context) argument, v);
                break;
            case 8:
                GroupExtendableListViewAdapter.onGroupClick((GroupExtendableListViewAdapter) target,
                        (LPGroupItem) argument, v);
                break;
            case 9:
                AwardPopupWindow.onAwardClick((AwardPopupWindow) target, (LPAwardConfig) argument, v);
                break;
            case 10:
                BluetoothDeviceDialog.BluetoothAdapter.onDeviceClick((BluetoothDeviceDialog.BluetoothAdapter) target,
                        (LPBleDevice) argument, v);
                break;
            case 11:
                BaseSettingWindow.onSettingOptionClick((BaseSettingWindow) target, (TextView) argument, v);
                break;
            case 12:
                // The roles are swapped in this case: target must be the TextView and argument the
                // SettingWindow, the reverse of case 11. Callers must build the dispatcher in that
                // order.
                SettingWindow.onSettingTextClick((TextView) target, (SettingWindow) argument, v);
                break;
            case 13:
                BranchHallFragment.onBranchHallClick((BranchHallFragment) target, (LPBranchHallInfo) argument, v);
                break;
            case 14:
                VideoPlayTripleActivity.onLayoutClick((VideoPlayTripleActivity) target,
                        (BjyPbAcitivityVideoPlayTripleBinding) argument, v);
                break;
            case 15:
                // The handler belongs to VideoPlayTripleActivity, but target here is the
                // DragControllerDialog and the activity arrives as argument.
                VideoPlayTripleActivity.onDragControllerClick((DragControllerDialog) target,
                        (VideoPlayTripleActivity) argument, v);
                break;
            case 16:
                PBMessageAdapter.onMessageClick((PBMessageAdapter) target, (IMessageModel) argument, v);
                break;
            case 17:
                VideoQuizDialogFragment.onQuizClick((VideoQuizDialogFragment) target,
                        (BjyPbDialogVideoQuizBinding) argument, v);
                break;
            // Because this is the default branch, an unlisted or mistyped kind ends up here and
            // fails the KeyFrameAdapter cast, not a clearer error.
            default:
                KeyFrameAdapter.onKeyFrameClick((KeyFrameAdapter) target, (KeyFrameModel.KeyFrameInfo) argument, v);
                break;
        }
    }
}
