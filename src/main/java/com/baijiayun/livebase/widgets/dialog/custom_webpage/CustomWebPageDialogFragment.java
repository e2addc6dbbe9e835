/*
 * Adds a listener to the web-page dialog and sizes its window from fractional arguments. After
 * each loadUrl the listener's onShow receives the web view and url. When the user confirms
 * closing, onClose receives the web view. The listener is dropped in onDestroy, so no callbacks
 * reach it afterwards.
 */
package com.baijiayun.livebase.widgets.dialog.custom_webpage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.R;
import com.tencent.smtt.sdk.WebView;

public class CustomWebPageDialogFragment extends BaseWebViewDialogFragment {

    private Callback listener;

    @Override
    public void closeDialogFragment() {
        super.closeDialogFragment();
        if (listener != null) {
            listener.onClose(mWebView);
        }
    }

    @Override
    public void loadUrl(String url) {
        // onShow fires after the superclass call whether or not the url was empty and a load
        // actually started.
        super.loadUrl(url);
        if (listener != null) {
            listener.onShow(mWebView, url);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is cleared after the base teardown, so a later closeDialogFragment or
        // loadUrl reaches no one.
        super.onDestroy();
        listener = null;
    }

    public interface Callback {
        void onShow(WebView view, String url);

        void onClose(WebView view);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams attributes) {
        // MATCH_PARENT is used when a fraction is missing or not strictly between 0 and 1.
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        int x = 0;
        int y = 0;
        if (getArguments() != null) {
            // A missing key reads as 0 and keeps MATCH_PARENT. For example, a width of 0.5 on a
            // 1080 px wide screen gives 540.
            if (getArguments().getFloat("width") > 0 && getArguments().getFloat("width") < 1) {
                width = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * getArguments().getFloat("width"));
            }
            if (getArguments().getFloat("height") > 0 && getArguments().getFloat("height") < 1) {
                height = (int) (DisplayUtils.getScreenHeightPixels(getContext()) * getArguments().getFloat("height"));
            }
            // Offsets are not range-checked. Because gravity is TOP|LEFT, an x of 0.25 on a 1080
            // px screen places the window 270 px from the left edge.
            x = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * getArguments().getFloat("x"));
            y = (int) (DisplayUtils.getScreenHeightPixels(getContext()) * getArguments().getFloat("y"));
        }
        attributes.width = width;
        attributes.height = height;
        attributes.gravity = Gravity.TOP | Gravity.LEFT;
        attributes.x = x;
        attributes.y = y;
        attributes.windowAnimations = R.style.BJYLiveBaseSendMsgDialogAnim;
    }
}
