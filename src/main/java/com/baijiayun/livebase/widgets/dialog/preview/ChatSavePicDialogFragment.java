/*
 * Shows a dialog at the bottom of the screen that offers to save one picture, whose URL comes from
 * the constructor. The save button subscribes to savePictureToGallery, and the dialog closes when
 * that emits a value. Cancel simply closes the dialog. The width is the screen's shorter side, and
 * onDestroy disposes any save still pending.
 */
package com.baijiayun.livebase.widgets.dialog.preview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.LiveBaseUtils;

import io.reactivex.disposables.Disposable;

public final class ChatSavePicDialogFragment extends BaseDialogFragment {
    private final String pictureUrl;
    private Disposable savePictureDisposable;

    public ChatSavePicDialogFragment(@NonNull String url) {
        pictureUrl = url;
    }

    @Override
    public int getContentBackgroundColor() {
        return contextReference.getColor(R.color.base_transparent);
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.bjy_dialog_chat_save_pic;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle rootViewStateBundle) {
        hideTitleBar();

        $.id(R.id.dialog_save_pic).clicked(v -> {
            // The subscription is kept so onDestroy can dispose it if the dialog goes away before
            // the save emits. Only emitted values are handled, and they trigger dismissal.
            savePictureDisposable = LiveBaseUtils.savePictureToGallery(getActivity(), pictureUrl)
                    .subscribe(s -> {
                        // Disposes its own subscription on the first emitted value before
                        // dismissing the dialog.
                        RxUtils.dispose(savePictureDisposable);
                        dismissAllowingStateLoss();
                    });
        });
        $.id(R.id.dialog_save_pic_cancel).clicked(v -> dismissAllowingStateLoss());
    }

    @Override
    public void setWindowParams(@NonNull WindowManager.LayoutParams params) {
        int screenWidth = DisplayUtils.getScreenWidthPixels(contextReference);
        int screenHeight = DisplayUtils.getScreenHeightPixels(contextReference);
        // Uses the shorter screen side, so a 1080×2340 screen gives 1080 in either orientation.
        params.width = Math.min(screenHeight, screenWidth);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.x = 0;
        params.y = 0;
        params.windowAnimations = R.style.BJYLiveBaseSendMsgDialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown so a save that has not finished emits nothing into a
        // destroyed dialog.
        RxUtils.dispose(savePictureDisposable);
    }
}
