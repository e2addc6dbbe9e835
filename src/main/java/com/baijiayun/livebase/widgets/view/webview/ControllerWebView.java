/*
 * A FrameLayout that inflates a layout holding a BJWebViewImpl plus a URL label and done, refresh,
 * back and forward controls, and wires each control to the web view. Callers load pages through
 * resetUrl, which clears the cache and form data, disables navigation and raises a one-shot flag.
 * When the page finishes loading, the client consumes that flag by clearing history, then enables
 * back and forward to match the remaining history. Links that do not start with "http" go to other
 * apps through a VIEW intent. The done control clears history and notifies an optional
 * IOnOptListener.
 */
package com.baijiayun.livebase.widgets.view.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.livebase.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 剥离各种控件的WebView组件，独立于WebView组件；
 * 方便外部直接套用各种实现
 */

public class ControllerWebView extends FrameLayout {
    private TextView tvComplete;
    private TextView tvUrl;
    private ImageView ivRefresh;
    private BJWebViewImpl mWebView;
    private ImageView ivBack;
    private ImageView ivForward;

    private IOnOptListener mOnOptListener;
    /**
     * A one-shot flag that resetUrl sets and onPageFinished clears after using it, so history is
     * wiped only once per reset.
     */
    private boolean clearHistoryOnLoad;

    /**
     * Both constructors take an AttributeSet, so code that builds this view directly passes null
     * as attrs.
     */
    public ControllerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ControllerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the children here, so the lookups below find them.
        // mWebView works only if the layout declares a BJWebViewImpl under that id.
        LayoutInflater.from(context).inflate(R.layout.uibase_controller_webview, this);

        tvComplete = findViewById(R.id.uibase_controller_webview_complete);
        tvUrl = findViewById(R.id.uibase_controller_webview_url);
        ivRefresh = findViewById(R.id.uibase_controller_webview_refresh);
        mWebView = findViewById(R.id.uibase_controller_webview_main);
        ivBack = findViewById(R.id.uibase_controller_webview_opt_back);
        ivForward = findViewById(R.id.uibase_controller_webview_opt_forward);

        // 配置 WebView
        initWebView();

        tvComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears history before notifying, so the listener sees a view with no back or
                // forward entries.
                mWebView.clearHistory();

                if (null != mOnOptListener) {
                    mOnOptListener.onComplete();
                }
            }
        });

        ivRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The can-go checks make taps a no-op when there is no history in that direction;
                // the buttons are also disabled in that case.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        ivForward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
            }
        });
    }

    private void initWebView() {
        mWebView.setWebViewClient(new BJWebViewImpl.BJWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Order matters: history is cleared before the button states are read. After
                // resetUrl both buttons therefore end up disabled, even if the old page was still
                // a back entry.
                if (clearHistoryOnLoad) {
                    clearHistoryOnLoad = false;
                    mWebView.clearHistory();
                }

                // 控制按钮状态
                ivBack.setEnabled(mWebView.canGoBack());
                ivForward.setEnabled(mWebView.canGoForward());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //判断是网络连接还是App跳转
                if (url.startsWith("http")) {
                    tvUrl.setText(url);
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    }
                    return true;
                }

                return false;
            }
        });
    }

    public void resetUrl(String url) {
        // 清除 WebView 之前历史内容: once the new page has loaded, so goBack does not return to it.
        clearHistoryOnLoad = true;
        // Passing true also deletes the disk cache files, not just the in-memory cache;
        // clearFormData drops saved form autocomplete entries.
        mWebView.clearCache(true);
        mWebView.clearFormData();

        // The buttons stay disabled until onPageFinished recomputes them for the new page.
        ivBack.setEnabled(false);
        ivForward.setEnabled(false);

        mWebView.loadUrl(url);
    }

    /**
     * 有触发操作
     */
    public interface IOnOptListener {
        void onComplete();
    }

    /**
     * A null listener is allowed; the done click checks for it.
     */
    public void setOnOptListener(IOnOptListener listener) {
        mOnOptListener = listener;
    }
}
