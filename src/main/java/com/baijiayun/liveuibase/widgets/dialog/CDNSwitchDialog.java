/*
 * Shows a dialog that lists count lines as radio buttons, checks the one at index and reports the
 * picked position through ItemClickListener before closing. Callers set count, index and the
 * listener before the view is created, because onViewCreated reads them once to build the list.
 * Once the items are laid out, a posted task caps the scroll area's height. onStart and
 * setWindowParams give the window a fixed width, a centered position, a themed rounded background
 * and no close on outside touch.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.baijiayun.bjyutils.drawable.DrawableBuilderFactory;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

/**
 * 线路选择
 */

public final class CDNSwitchDialog extends BaseDialogFragment {

    /**
     * Number of radio items to build; 0 leaves the list empty and the scroll height untouched.
     */
    private int count;
    /**
     * Position checked at open; a value outside 0..count-1 leaves no item checked.
     */
    private int index;
    private ItemClickListener itemClickListener;

    public static void onCloseClicked(CDNSwitchDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    public static void limitScrollHeight(RadioGroup radioGroup, NestedScrollView scrollView) {
        updateScrollHeight(radioGroup, scrollView);
    }
    
    private static final void dismissDialog(CDNSwitchDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }
    
    /**
     * Height is (first item's measured height + getDp(12)) × item count, capped at getDp(220). The
     * added getDp(12) matches the 6 + 6 vertical margins each item gets, and every item is taken
     * to be as tall as the first. Example: if the first item measures 40 and getDp(12) gives 36,
     * then 4 items give 4 × 76 = 304 before the cap.
     */
    private static final void updateScrollHeight(RadioGroup radioGroup, NestedScrollView scrollView) {
        int count = radioGroup.getChildCount();
        if (count > 0) {
            View itemView = radioGroup.getChildAt(0);
            int height = itemView.getMeasuredHeight();
            int margin = UtilsKt.getDp(12);
            height += margin;
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            // The cast requires the scroll view to sit directly inside a ConstraintLayout; any
            // other parent's params throw ClassCastException here.
            ConstraintLayout.LayoutParams hide = (ConstraintLayout.LayoutParams) params;
            hide.height = Math.min(height * count, UtilsKt.getDp(220));
            scrollView.setLayoutParams(hide);
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final int getIndex() {
        return this.index;
    }

    public final @Nullable
    ItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_layout_cdn_switch_dialog;
    }

    @Override
    public boolean hasWindowAnim() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window chrome is set up in onStart because the dialog and its window exist by then;
        // each getDialog() result is null-checked before use.
        hideTitleBar();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(DrawableBuilderFactory.newBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_bg_color))
                        .cornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                        .build());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CDNSwitchDialog dialog = this;
        ((ImageView) view.findViewById(R.id.close_iv)).setOnClickListener(v -> onCloseClicked(dialog, v));

        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        // Each item gets a label of its 1-based number plus a primary tag for the first line and a
        // secondary tag for the rest.
        for (int i = 0; i < count; i++) {
            View itemView = View.inflate(getContext(), R.layout.bjy_item_radio_button, null);
            RadioButton radioButton = (RadioButton) itemView;
            radioButton.setText(getString(R.string.bjy_live_cdn, i + 1,
                    getString(i == 0 ? R.string.bjy_live_cdn_primary : R.string.bjy_live_cdn_secondary)));
            // A generated id lets RadioGroup track the checked button and pass it to the change
            // listener; the tag keeps the 0-based position that is reported.
            radioButton.setId(View.generateViewId());
            radioButton.setTag(i);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = UtilsKt.getDp(6);
            lp.bottomMargin = UtilsKt.getDp(6);
            lp.setMarginStart(UtilsKt.getDp(16));
            lp.setMarginEnd(UtilsKt.getDp(16));
            radioGroup.addView(radioButton, lp);
            // Checking happens before the change listener is attached at the end of this method,
            // so the preset selection does not report a click or close the dialog.
            if (index == i) {
                radioButton.setChecked(true);
            }
        }

        // The dialog closes on any change of selection; with no listener set, a pick simply closes
        // it.
        radioGroup.setOnCheckedChangeListener((radioGroup1, id) -> {
            if (itemClickListener != null) {
                RadioButton childButton = (RadioButton) radioGroup1.findViewById(id);
                Object tag = childButton.getTag();
                if (tag instanceof Integer) {
                    itemClickListener.onClick((int) tag);
                }
            }
            dialog.dismissAllowingStateLoss();
        });

        // limit the scroll height once the items have been measured
        radioGroup.post(() -> limitScrollHeight(radioGroup, scrollView));
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Width is fixed at getDp(240); height wraps the content, which the scroll cap keeps bounded.
     */
    @Override
    public void setWindowParams(WindowManager.LayoutParams lp) {
        super.setWindowParams(lp);
        lp.width = UtilsKt.getDp(240);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
    }

    public interface ItemClickListener {
        void onClick(int index);
    }
}
