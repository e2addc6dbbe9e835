/*
 * Shows a fixed-size fragment dialog with a logo, title, content text and two buttons, filled from
 * a CustomUserModel passed in the arguments under the key "CustomUserDialog". setWindowParams
 * dims, sizes and centers the window, and onStart gives it a rounded background. onViewCreated
 * binds the views, styles both buttons, copies in the model fields and routes clicks to listeners
 * set through the two setters. Clicks do not dismiss the dialog, so closing it is left to those
 * listeners or the caller.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.Glide;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.databinding.DialogCustomUserBinding;
import com.baijiayun.livebase.models.CustomUserModel;

import java.util.Objects;

public class CustomUserDialog extends BaseDialogFragment {

    /**
     * Valid only between onViewCreated and onDestroyView.
     */
    protected DialogCustomUserBinding binding;

    /**
     * Stays null when the arguments carry no CustomUserModel under the expected key.
     */
    protected CustomUserModel customUserModel;

    private View.OnClickListener onPositiveClickListener;

    private View.OnClickListener onNegativeClickListener;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_custom_user;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        // Dims whatever is behind the window by half and fixes the width at 320 dp, with
        // wrap-content height and centered placement.
        params.dimAmount = 0.5f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = UtilsKt.getDp(320);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // requireNonNull fails fast with a NullPointerException if the drawable resolves to null;
        // the 4 dp corners match the button shapes.
        Drawable background = getContext().getResources().getDrawable(R.drawable.bjy_base_bg_custom_dialog, null);
        Objects.requireNonNull(background);
        window.setBackgroundDrawable(new DrawableBuilder()
                .baseDrawable(background)
                .cornerRadius(UtilsKt.getDp(4))
                .build());
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideTitleBar();
        binding = DialogCustomUserBinding.bind(view);
        // The navigate button gets an outline-only shape and the positive button a filled one,
        // both with literal ARGB colors and 4 dp corners. They are set before the model is read,
        // so the styling holds even without arguments.
        binding.navigateTv.setBackground(
                new DrawableBuilder()
                        .cornerRadius(UtilsKt.getDp(4))
                        .strokeWidth(UtilsKt.getDp(1))
                        .strokeColor(0xffdcdee2)
                        .build());
        binding.positiveTv.setBackground(
                new DrawableBuilder()
                        .cornerRadius(UtilsKt.getDp(4))
                        .solidColor(0xff1e5eff)
                        .build());
        if (getArguments() != null) {
            // Anything under this key that is not a CustomUserModel is ignored, and the layout
            // defaults stay.
            Object object = getArguments().getSerializable("CustomUserDialog");
            if (object instanceof CustomUserModel) {
                customUserModel = (CustomUserModel) object;
                // A non-zero resource id wins over the URL, and Glide loads the URL only when it
                // starts with "http", which also admits https. When neither applies, the layout
                // logo stays.
                if (customUserModel.logoResId != 0) {
                    binding.logoIv.setImageResource(customUserModel.logoResId);
                } else if (!TextUtils.isEmpty(customUserModel.logoUrl) && customUserModel.logoUrl.startsWith("http")) {
                    Glide.with(view.getContext())
                            .load(customUserModel.logoUrl)
                            .into(binding.logoIv);
                }
                // Each text is applied only when non-empty, so blank model fields keep the layout
                // text.
                if (!TextUtils.isEmpty(customUserModel.title)) {
                    binding.titleTv.setText(customUserModel.title);
                }
                if (!TextUtils.isEmpty(customUserModel.content)) {
                    binding.contentTv.setText(customUserModel.content);
                }
                if (!TextUtils.isEmpty(customUserModel.positiveText)) {
                    binding.positiveTv.setText(customUserModel.positiveText);
                }
                if (!TextUtils.isEmpty(customUserModel.navigateText)) {
                    binding.navigateTv.setText(customUserModel.navigateText);
                }
            }
        }
        // The lambdas read the listener fields at click time, so setters called after the view
        // exists still take effect; a null listener makes the click do nothing.
        binding.positiveTv.setOnClickListener((View clickedView) -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(clickedView);
            }
        });
        binding.navigateTv.setOnClickListener((View clickedView) -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick(clickedView);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment keeps no references to the destroyed views.
        binding = null;
    }

    public void setOnNegativeClickListener(View.OnClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setOnPositiveClickListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }
}
