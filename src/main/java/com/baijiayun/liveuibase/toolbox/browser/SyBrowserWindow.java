/*
 * Shows a titled window that holds a web view and opens a URL with signed query parameters. The
 * constructor sets up the title bar and sends close clicks to a Runnable the caller sets.
 * onCreateContentView creates the web view, so it must run before loadUrl, and onDestroy detaches
 * and destroys the view. loadUrl builds a sorted parameter map, hashes it with a secret, and adds
 * the hex digest to the URL as "sign".
 */
package com.baijiayun.liveuibase.toolbox.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseTitleWindow2;

import el.StringUtils2;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class SyBrowserWindow extends BaseTitleWindow2 {
    private static final String CHANNEL = "YOUR_CHANNEL";
    private static final String SECRET = "YOUR_SECRET";

    public SyBrowserWindow(Context context) {
        super(context);
        title("打开网页");
        showFull(false);
        showSync(false);
        showScaleIcon(false);
        showClose(true);
        // The close icon only calls the listener and does nothing when none is set, so any
        // teardown is up to the caller.
        ivClose.setOnClickListener(v -> {
            if (onCloseListener != null) {
                onCloseListener.run();
            }
        });
    }

    @Override
    public boolean hasTeacherOrAssistantAuth() {
        return true;
    }

    private BJWebViewImpl webView;

    private Runnable onCloseListener;

    public void setOnCloseListener(Runnable onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Produces 32 lowercase hex characters, two per byte; %02x pads, so 0x0a becomes "0a", and
     * negative bytes also give two digits. Any exception returns "", which is then sent as the
     * signature.
     */
    private static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Needs onCreateContentView to have run first, since webView is null before that, and needs a
     * non-null user.
     */
    public void loadUrl(String url, long classId, IUserModel user) {
        // Parameters are kept sorted by key so the signature is stable
        TreeMap<String, String> map = new TreeMap<>();
        map.put("class_id", String.valueOf(classId));
        map.put("user_name", user.getName());
        map.put("user_number", user.getNumber());
        map.put("channel", CHANNEL);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A separator goes only between pairs, and TreeMap orders the keys, for example
            // channel=C&class_id=5&user_name=N&user_number=U.
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        // The signature is computed from the joined pair string, "&" and SECRET, passed through
        // StringUtils2 and then md5.
        String sign = md5(StringUtils2.appendAndToString(sb, "&", SECRET));
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Uri.Builder percent-encodes the values in the query, while the signature was computed
        // over the raw, unencoded values.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        builder.appendQueryParameter("sign", sign);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(builder.build().toString());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreateContentView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.window_sy_browser, rlContentContainer);
        webView = (BJWebViewImpl) rlContentContainer.findViewById(R.id.sy_browser_web_view);

        webView.enableJavaScript(null, null);
        // Lets an https page load http resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new BJWebViewImpl.BJWebViewClient());
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Setting webView to null makes a second onDestroy skip this block.
            webView = null;
        }
        super.onDestroy();
    }
}
