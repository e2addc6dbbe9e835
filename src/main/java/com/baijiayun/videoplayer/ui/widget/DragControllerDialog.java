/*
 * Adapts the base user dialog for the drag-controller prompt. It hides the navigate text, fills in
 * default positive and content strings when the model supplies none, centres the content, and sets
 * the window height to 220 dp.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.models.CustomUserModel;
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.ui.R;

public class DragControllerDialog extends CustomUserDialog {
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding.navigateTv.setVisibility(View.GONE);
        // The defaults apply only when the model is missing or its text is empty, so non-empty
        // model text is not replaced here.
        if (customUserModel == null || TextUtils.isEmpty(customUserModel.positiveText)) {
            binding.positiveTv.setText(getString(R.string.bjy_player_background_play_dialog_negative_text));
        }
        // The same null-or-empty check as above, applied separately to the content text.
        if (customUserModel == null || TextUtils.isEmpty(customUserModel.content)) {
            binding.contentTv.setText(getString(R.string.bjy_pb_drag_controller_content));
        }
        binding.contentTv.setGravity(Gravity.CENTER);
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        super.setWindowParams(params);
        // The height is set after super, so it takes precedence over any height the base class
        // assigned.
        params.height = UtilsKt.getDp(220);
    }

}
