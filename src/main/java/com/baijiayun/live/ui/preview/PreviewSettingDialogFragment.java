/*
 * Shows a settings panel as a full-height dialog placed at the end edge. Subclasses supply the
 * settings fragment, which is put into the dialog's container once the view exists, and a close
 * icon dismisses the dialog. The binding lives only between onViewCreated and onDestroyView.
 * Window size and gravity are set in setWindowParams, and the rounded background is set in
 * onStart.
 */
package com.baijiayun.live.ui.preview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baijiayun.bjyutils.drawable.DrawableBuilderFactory;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.live.ui.R;
import com.baijiayun.live.ui.databinding.BjyFragmentSettingPreviewDialogBinding;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment;

import java.util.Objects;

public abstract class PreviewSettingDialogFragment extends BaseDialogFragment {

    private BjyFragmentSettingPreviewDialogBinding _binding;

    /**
     * Throws NullPointerException if called before onViewCreated or after onDestroyView, when the
     * binding is null.
     */
    private final BjyFragmentSettingPreviewDialogBinding getBinding() {
        BjyFragmentSettingPreviewDialogBinding bjyFragmentSettingPreviewDialogBinding = this._binding;
        Objects.requireNonNull(bjyFragmentSettingPreviewDialogBinding);
        return bjyFragmentSettingPreviewDialogBinding;
    }

    public static void onCloseClick(PreviewSettingDialogFragment fragment, View view) {
        dismissOnClose(fragment, view);
    }

    private static final void dismissOnClose(PreviewSettingDialogFragment fragment, View view) {
        // Allowing state loss lets the close click dismiss the dialog even after state is saved,
        // where a plain dismiss would throw.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_fragment_setting_preview_dialog;
    }

    public abstract BaseSettingFragment getSettingFragment();

    @Override
    public void init(Bundle bundle, Bundle bundle2) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops references to the destroyed views so they are not held past
        // the view's lifetime.
        this._binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Rounds only the two left corners, by 4 dp each, and fills with the theme's
                // window background color.
                window.setBackgroundDrawable(DrawableBuilderFactory.newBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), com.baijiayun.liveuibase.R.attr.base_theme_window_bg_color)).topLeftRadius(com.baijiayun.bjyutils.kt.UtilsKt.getDp(4)).bottomLeftRadius(com.baijiayun.bjyutils.kt.UtilsKt.getDp(4)).build());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binds contentView rather than the view argument. getBinding below depends on this
        // assignment having run.
        this._binding = BjyFragmentSettingPreviewDialogBinding.bind(contentView);
        hideTitleBar();
        // replace removes any fragment already in the container, so the container holds one
        // settings fragment. getSettingFragment is called on every view creation.
        getChildFragmentManager().beginTransaction().replace(getBinding().settingContainer.getId(), getSettingFragment())
                .commitAllowingStateLoss();
        getBinding().closeIv.setOnClickListener(v -> onCloseClick(this, v));
    }

    public int realWindowWidth() {
        // Width in dp, which subclasses can override to resize the panel. For example, 300 becomes
        // getDp(300) pixels in setWindowParams.
        return 300;
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        super.setWindowParams(params);
        params.width = com.baijiayun.bjyutils.kt.UtilsKt.getDp(realWindowWidth());
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // END places the panel on the trailing edge, which is the left edge in right-to-left
        // layouts.
        params.gravity = Gravity.END;
    }
}
