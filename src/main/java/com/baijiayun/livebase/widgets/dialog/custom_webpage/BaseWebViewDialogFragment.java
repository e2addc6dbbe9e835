/*
 * Shows a web page inside a dialog fragment that cannot be cancelled. When arguments are present,
 * init attaches the web view's clients and then loads the "url" argument. A progress bar appears
 * when a page starts loading and fills as it loads. Page finish and most load errors hide it, and
 * the page title becomes the dialog title. The title bar's edit button becomes a close button that
 * asks for confirmation and then calls the closeDialogFragment hook, which is empty here.
 * onDestroy releases the web view and any open confirmation dialog, then sets a flag that later
 * page-finish callbacks check.
 */
package com.baijiayun.livebase.widgets.dialog.custom_webpage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BaseWebViewDialogFragment extends BaseDialogFragment {
    /**
     * Passed together with this fragment to enableJavaScript when the web view is set up.
     */
    private static final String WINDOW_NAME = "bjlapp";

    protected BJWebViewImpl mWebView;
    private AlertDialog dialog;
    /**
     * Set only as the last step of onDestroy and read only by onPageFinished.
     */
    private boolean isDestroyed = false;

    public void closeDialogFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_base_fragment_webpage;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle persistentState) {
        // Without arguments, no client is attached and nothing loads, so mWebView stays null;
        // onDestroy's null check covers that case.
        if (getArguments() != null) {
            initWebClient();
            loadUrl(getArguments().getString("url"));
        }
        // Back presses and outside touches do not dismiss the dialog, so the confirmed close
        // button is the intended way out.
        setCancelable(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebClient() {
        // mWebView must be assigned before enableJavaScript, enableCache and the client setters
        // below, since they all use it.
        mWebView = $.id(R.id.base_webview).view();
        mWebView.enableJavaScript(this, WINDOW_NAME);
        //缓存数据
        mWebView.enableCache();

        setCloseBtnStatus(true);
        //设置 WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Keeps the progress bar in step with the load progress reported by the web view,
            // which runs from 0 to 100.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ((ProgressBar) $.id(R.id.pb_web_view_quiz).view()).setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                title(title);
            }
        });
        //设置 WebViewClient
        mWebView.setWebViewClient(new BJWebViewImpl.BJWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Page-finish callbacks can arrive after onDestroy has run; this guard keeps them
                // from touching the progress bar once that happens.
                if (isDestroyed) {
                    return;
                }
                $.id(R.id.pb_web_view_quiz).gone();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                $.id(R.id.pb_web_view_quiz).visible();

            }

            // Both error overloads apply the same rule; this one receives the error code inside
            // the WebResourceError object.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An error with code -11 leaves the progress bar visible; any other code hides it.
                if (error.getErrorCode() != -11) {
                    $.id(R.id.pb_web_view_quiz).gone();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (errorCode != -11) {
                    $.id(R.id.pb_web_view_quiz).gone();
                }

            }
        });
    }


    public void loadUrl(String url) {
        // A null or empty url is ignored, so nothing starts loading and the progress bar is not
        // shown.
        if (!TextUtils.isEmpty(url)) {
            ((WebView) $.id(R.id.base_webview).view()).loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed first; then the confirmation dialog is dismissed and cleared
        // if it is still showing; the flag is set last, after super.onDestroy.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * With true, returns early and changes nothing when isQueryPlusNull() reports true; otherwise
     * the edit button is enabled, labelled with the close text and wired to the confirmation
     * dialog. With false, the button is only disabled.
     */
    public void setCloseBtnStatus(boolean isShow) {
        if (isShow) {
            if (isQueryPlusNull()) return;
            editable(true);
            editText(getString(R.string.live_quiz_close));
            editClick(view -> showCloseDlg());
        } else {
            editable(false);
        }
    }

    /**
     * Confirm dismisses the prompt and then calls closeDialogFragment; cancel only dismisses it.
     * The dialog is kept in a field so onDestroy can dismiss it.
     */
    private void showCloseDlg() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(R.string.live_quiz_dialog_tip);
        dialogBuilder.setPositiveButton(R.string.live_quiz_dialog_confirm, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            closeDialogFragment();
        });
        dialogBuilder.setNegativeButton(R.string.live_quiz_dialog_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        dialog = dialogBuilder.create();
        dialog.show();
        // AlertDialog creates its buttons only once the dialog is shown, so both buttons are
        // coloured with the theme's product colour after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
    }
}
