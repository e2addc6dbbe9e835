/*
 * Extends the com.tencent.smtt WebView so that every constructor ends in one init step, which
 * hides the vertical scrollbar overlay, sets up caching and storage, turns on JavaScript and turns
 * off web contents debugging. The nested BJWebViewClient handles two events. On an SSL error it
 * logs the URL and lets the user choose, through a dialog, whether to continue loading. It also
 * lets the view load only http and https URLs itself. enableJavaScript exposes a caller's object
 * to page scripts under the given name.
 */
package com.baijiayun.livebase.widgets.view.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 封装WebView;
 */

public class BJWebViewImpl extends com.tencent.smtt.sdk.WebView {

    /**
     * The one- and two-argument constructors chain into the three-argument one, so init runs
     * exactly once whichever constructor is used.
     */
    public BJWebViewImpl(Context context) {
        this(context, null);
    }

    public BJWebViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJWebViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This runs after super, so the settings object that init changes already exists.
        init();
    }

    private void init() {
        //取消滚动后的阴影效果
        setVerticalScrollbarOverlay(false);
        enableCache();
        getSettings().setJavaScriptEnabled(true);
        setWebContentsDebuggingEnabled(false);
    }

    /**
     * @use 打开本地缓存
     */
    public void enableCache() {
        //LOAD_DEFAULT：根据 cache-control 决定是否从网络上取数据。
        //LOAD_NO_CACHE：不使用缓存，只从网络获取数据。
        //LOAD_CACHE_ONLY：不使用网络，只读取本地缓存数据。
        //LOAD_CACHE_ELSE_NETWORK：只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Turning on DOM storage lets pages use localStorage and sessionStorage, and turning on
        // the database setting allows the page database API; LOAD_DEFAULT leaves freshness to the
        // HTTP cache headers.
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
    }

    /**
     * @use 打开javascript交互
     */
    public void enableJavaScript(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public static class BJWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, final SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
            // Logs only the URL of the failing page, not the certificate details.
            AliYunLogHelper.getInstance().addDebugLog("onReceivedSslError " + sslError.getUrl());
            //询问用户是否继续访问
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            // The handler stays pending until the user taps a button: proceed continues loading
            // despite the error and cancel aborts the load.
            builder.setMessage("SSL认证失败，是否继续访问？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            sslErrorHandler.proceed();//接受证书

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            sslErrorHandler.cancel();//取消链接
                        }
                    });
            //Create the AlertDialog object and show it
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return !(url.startsWith("http://") || url.startsWith("https://"));
        }
    }
}
