/*
 * A settings side menu: each entry asks the RoomPanelListener to open its page. In landscape the
 * entry that was tapped is also highlighted. init wires the clicks first, then hides the entries
 * the room does not allow. In landscape it finally opens the camera page and selects its entry, so
 * the highlight state is in place before any tap.
 */
package com.baijiayun.liveuibase.widgets.setting.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.room.control.RoomPanelListener;

import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment;

public final class SettingNavigationFragment extends BaseSettingFragment {

    /**
     * Receives every navigation request; the fragment itself never swaps pages.
     */
    private final RoomPanelListener navigation2OtherFragmentListener;
    /**
     * The entry currently highlighted in landscape, or null before the first selection.
     */
    private TextView lastSelectedView = null;

    public SettingNavigationFragment(RoomPanelListener listener) {
        navigation2OtherFragmentListener = listener;
    }

    /**
     * Keeps at most one highlighted entry. The previous entry gets back the theme text colour and
     * loses selection, and the new one turns white and selected. Calling it twice with the same
     * view leaves it highlighted.
     */
    private void changeSelectStatusWhenLand(TextView currentSelectedView) {
        if (isPortrait) {//竖屏不处理
            return;
        }
        // The identity check stops a repeated tap on the same entry from first clearing and then
        // re-applying its own highlight.
        if (lastSelectedView != null && lastSelectedView != currentSelectedView) {
            lastSelectedView.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_main_text_color));
            lastSelectedView.setSelected(false);
        }
        currentSelectedView.setTextColor(Color.WHITE);
        currentSelectedView.setSelected(true);
        lastSelectedView = currentSelectedView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_navigation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Each entry navigates first and then updates the highlight. The view is cast to TextView,
        // so these ids must name TextViews.
        $.id(R.id.bjy_base_setting_type_camera).clicked(v -> {
            navigation2OtherFragmentListener.toCamera();
            changeSelectStatusWhenLand((TextView) v);
        });
        $.id(R.id.bjy_base_setting_type_mic).clicked(v -> {
            navigation2OtherFragmentListener.toMic();
            changeSelectStatusWhenLand((TextView) v);
        });
        $.id(R.id.bjy_base_setting_type_room_control).clicked(v -> {
            navigation2OtherFragmentListener.toRoomControl();
            changeSelectStatusWhenLand((TextView) v);
        });
        $.id(R.id.bjy_base_setting_type_ppt).clicked(v -> {
            navigation2OtherFragmentListener.toCoursewareRelated();
            changeSelectStatusWhenLand((TextView) v);
        });
        $.id(R.id.bjy_base_setting_type_beauty).clicked(v -> {
            navigation2OtherFragmentListener.toRoomBeauty();
            changeSelectStatusWhenLand((TextView) v);
        });
        $.id(R.id.bjy_base_setting_type_other).clicked(v -> {
            navigation2OtherFragmentListener.toOther();
            changeSelectStatusWhenLand((TextView) v);
        });

        // The beauty entry depends only on getWebrtcType, so it is decided before the room-config
        // checks.
        updateBeautyVisible();

        // The "other" entry stays only when the partner config enables the handwriting board.
        if (!routerViewModel.getLiveRoom().getPartnerConfig().liveEnableUseHandWritingBoard) {
            $.id(R.id.bjy_base_setting_type_other).visibility(View.GONE);
        }

        // Only NewSmallGroup rooms change anything here. Every other room type keeps the mic and
        // room control entries.
        switch (routerViewModel.getLiveRoom().getRoomInfo().roomType) {
            case NewSmallGroup:
                $.id(R.id.bjy_base_setting_type_mic).visibility(View.GONE);
                // In a NewSmallGroup room, room control stays for a teacher or assistant, or when
                // hiding other students' video is enabled. Otherwise it is hidden.
                if (!routerViewModel.getLiveRoom().isTeacherOrAssistant() && !routerViewModel.getLiveRoom().getPartnerConfig().enableHideOtherStudentVideo) {
                    $.id(R.id.bjy_base_setting_type_room_control).visibility(View.GONE);
                }
            default:
                break;
        }
        // Landscape shows the menu beside a page, so the camera page opens and its entry is marked
        // at once. Portrait waits for a tap.
        if (!isPortrait) {
            navigation2OtherFragmentListener.toCamera();
            changeSelectStatusWhenLand((TextView) $.id(R.id.bjy_base_setting_type_camera).view());
        }
    }

    /**
     * Uses the visible and gone helpers, so calling it again re-applies the state for the current
     * webrtc type.
     */
    private void updateBeautyVisible() {
        // the beauty entry is only offered for webrtc type 3 and above
        if (getWebrtcType() >= 3) {
            $.id(R.id.bjy_base_setting_type_beauty).visible();
        } else {
            $.id(R.id.bjy_base_setting_type_beauty).gone();
        }
    }

    @Override
    public void dispose() {

    }
}
