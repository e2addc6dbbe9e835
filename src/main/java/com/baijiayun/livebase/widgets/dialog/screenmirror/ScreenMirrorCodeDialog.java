/*
 * Shows a small centred dialog where a screen-mirroring code is typed and submitted. onViewCreated
 * styles the card and both buttons and wires them through MirrorCodeClickListener: cancel only
 * dismisses, while confirm passes the entered text to the listener set by setListener and then
 * dismisses. generateWindowParams sets the window's size, position and dimming.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment2;
import com.baijiayun.livebase.databinding.BjyBaseDialogScreenMirrorCodeBinding;
import com.baijiayun.livebase.utils.ThemeDataUtil;

public class ScreenMirrorCodeDialog extends BaseDialogFragment2<BjyBaseDialogScreenMirrorCodeBinding> {
    /**
     * Receives the typed code on confirm; while it is null, confirm just closes the dialog.
     */
    private OnMirrorCodeClickListener listener;

    public interface OnMirrorCodeClickListener {
        void onMirrorCodeClick(String code);
    }

    /**
     * Static bridges used by MirrorCodeClickListener to reach the private handlers below.
     */
    public static void onCancelClick(ScreenMirrorCodeDialog screenMirrorCodeDialog, View view) {
        screenMirrorCodeDialog.dismissOnCancel(view);
    }

    public static void onConfirmClick(ScreenMirrorCodeDialog screenMirrorCodeDialog, View view) {
        screenMirrorCodeDialog.submitCode(view);
    }

    private void dismissOnCancel(View view) {
        // dismissAllowingStateLoss does not throw when the dismissal comes after the host's state
        // has been saved.
        dismissAllowingStateLoss();
    }

    private void submitCode(View view) {
        OnMirrorCodeClickListener onMirrorCodeClickListener = this.listener;
        if (onMirrorCodeClickListener != null) {
            // The text goes out as typed, with no trimming or check for empty input.
            onMirrorCodeClickListener.onMirrorCodeClick(this.binding.codeEt.getText().toString());
        }
        // Dismisses whether or not a listener was notified.
        dismissAllowingStateLoss();
    }

    @Override // com.baijiayun.livebase.base.BaseDialogFragment2
    public WindowManager.LayoutParams generateWindowParams() {
        // Dims the content behind the dialog, at the half strength set below.
        getDialog().getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | getDialog().getWindow().getAttributes().flags;
        getDialog().getWindow().getAttributes().dimAmount = 0.5f;
        // The dialog is 340 dp wide, wraps its content in height and is centred. These
        // lines edit the window's own attributes and return that same object.
        getDialog().getWindow().getAttributes().width = UtilsKt.getDp(340);
        getDialog().getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
        return getDialog().getWindow().getAttributes();
    }

    @Override // com.baijiayun.livebase.base.BaseDialogFragment2
    public BjyBaseDialogScreenMirrorCodeBinding initViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent, as a fragment's view must be.
        return BjyBaseDialogScreenMirrorCodeBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override // com.baijiayun.livebase.base.BaseDialogFragment2, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only the two buttons close the dialog.
        setCanceledOnTouchOutside(false);
        // The card is white with 12 dp corners; cancel uses a fixed ARGB color and confirm the
        // theme's product color read from the view's context, both with 8 dp corners.
        this.binding.container.setBackground(new DrawableBuilder().solidColor(Color.WHITE).cornerRadius(UtilsKt.getDp(12)).build());
        this.binding.cancelBtn.setBackground(new DrawableBuilder().solidColor(Color.parseColor("#47B0BEC5")).cornerRadius(UtilsKt.getDp(8)).build());
        this.binding.confirmBtn.setBackground(new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(view.getContext(), R.attr.base_theme_live_product_color)).cornerRadius(UtilsKt.getDp(8)).build());
        // 0 and 1 select the cancel and confirm paths in MirrorCodeClickListener.
        this.binding.cancelBtn.setOnClickListener(new MirrorCodeClickListener(this, 0));
        this.binding.confirmBtn.setOnClickListener(new MirrorCodeClickListener(this, 1));
    }

    public void setListener(OnMirrorCodeClickListener onMirrorCodeClickListener) {
        this.listener = onMirrorCodeClickListener;
    }
}
