/*
 * A window for showing a web page in a room's toolbox. A teacher or assistant types a URL,
 * previews it, and publishes or takes it back through the toolbox view model; other users get a
 * display-only window. The window itself reacts to page-info updates from the view model's
 * observable. In template mode the WebView first loads a partner-configured template page, and
 * later URLs and room broadcasts reach the template as JSON passed to bridge.receive. The template
 * answers through send. Until it reports template_load_success, the pending URL waits in the url
 * field and broadcasts wait in caches; both are flushed at that point.
 */
package com.baijiayun.liveuibase.toolbox.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.baijiayun.bjyutils.keyboard.KeyboardUtils;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.animppt.LPAnimPPTBaseModel;
import com.baijiayun.livecore.utils.CommonUtils;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseTitleWindow2;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * desc  : 网页窗口
 */
public class BrowserWindow extends BaseTitleWindow2 {
    private final String TAG = BrowserWindow.class.getCanonicalName();

    /**
     * The first, third and fourth names are matched against the name field of messages from the
     * page in sendInMainThread; the second is the room broadcast key; WEB_PAGE_INFO keys the model
     * that openUrl hands to receive.
     */
    private static final String TEMPLATE_LOAD_SUCCESS = "template_load_success";//模板加载成功
    private static final String BJY_EXPLORER_PAGE_INFO = "bjy_explorer_page_info";//广播 key
    private static final String BROADCAST_SEND = "broadcast_send";//发送广播
    private static final String BROADCAST_CACHE_REQ = "broadcast_cache_req";//请求广播缓存
    private static final String WEB_PAGE_INFO = "web_page_info";//网页信息

    /**
     * Set to true when the publish click publishes a page and to false when it takes the page
     * back.
     */
    public boolean isAdd;//发布网页时为 true
    private ImageView ivRefresh;
    private LinearLayout flSearch;
    private Button btnPublish;
    private TextView tvTips;
    private EditText etUrl;
    private CheckBox allowOperateCb;
    private BJWebViewImpl webView;
    private CompositeDisposable disposables;

    /**
     * Only the latest URL requested before the template is ready is kept; sendInMainThread opens
     * it and then resets this to empty.
     */
    private String url = "";//等待模板加载后打开的 url
    private boolean isPublished;//标记是否发布
    private boolean templateLoadSuccess;//模板是否加载成功
    /**
     * Computed once in initView and true only when the partner flag is on and the template URL is
     * non-empty.
     */
    private boolean enableOpenWebPageWithIframe;//是否开启了用模板加载 url

    //模板加载成功前收到的广播缓存，template_load_success 消息后再发出
    private final Map<String, LPKVModel> caches = new ConcurrentHashMap<>();

    /**
     * initView must run first because initListener and subscribe attach to the views it looks up.
     */
    public BrowserWindow(Context context) {
        super(context);
        initView(context);
        initListener(context);
        subscribe(context);
    }

    //学生且不允许操作网页时拦截触摸
    private boolean canTouch() {
        // The WebView touch listener returns this value, and true consumes the event. So touches
        // are blocked only when page info exists, allowOperate is not 1 and the user is a student;
        // with no page info, touches pass through.
        LPWebPageInfoModel webPageInfo = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        return webPageInfo != null && webPageInfo.allowOperate != 1 && routerListener.getLiveRoom().getCurrentUser().getType() == LPConstants.LPUserType.Student;
    }

    /**
     * Returns null when no listener is set or the listener is of another type, so every caller
     * null-checks.
     */
    private BrowserChangeListener getBrowserChangeListener() {
        if (windowChangeListener instanceof BrowserChangeListener) {
            return (BrowserChangeListener) windowChangeListener;
        }
        return null;
    }

    private void initListener(Context context) {
        // The reposition listener is installed only for a teacher or assistant; the check is
        // repeated at call time.
        if (hasTeacherOrAssistantAuth()) {
            setOnWindowRepositionListener(new BaseWindow.OnWindowRepositionListener() {
                @Override
                public void OnWindowScale(int newWidth, int newHeight) {
                    // While maximized to full screen, scaling is not reported; otherwise the
                    // listener gets a Tuple of the action name, getId and the new size.
                    if (!isMaxInFull && hasTeacherOrAssistantAuth()) {
                        BrowserChangeListener listener = getBrowserChangeListener();
                        if (listener != null) {
                            listener.onRepositionWebpage(new Tuple("scale", getId(), newWidth, newHeight));
                        }
                    }
                }

                @Override
                public void onWindowMove(int newLeft, int newTop) {
                    if (!isMaxInFull && hasTeacherOrAssistantAuth()) {
                        BrowserChangeListener listener = getBrowserChangeListener();
                        if (listener != null) {
                            listener.onRepositionWebpage(new Tuple("move", getId(), newLeft, newTop));
                        }
                    }
                }
            });
        }

        // Only a teacher or assistant reacts to close: a published page is closed for everyone,
        // otherwise the browser toggle is reported as closed without moving it to front.
        ivClose.setOnClickListener(view -> {
            BrowserChangeListener browserChangeListener = getBrowserChangeListener();
            if (hasTeacherOrAssistantAuth() && browserChangeListener != null) {
                if (isPublished) {
                    browserChangeListener.onCloseBrowser();
                } else {
                    browserChangeListener.onOpenBrowser(false);
                }
            }
        });

        // Reloads whatever is typed; openUrl ignores empty text.
        ivRefresh.setOnClickListener(view -> openUrl(etUrl.getText().toString().trim()));

        etUrl.addTextChangedListener(new SimpleTextWatcher());
        // Returning true consumes the Go action; any other action returns false so default
        // handling still runs.
        etUrl.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                openUrl(textView.getText().toString().trim());
                KeyboardUtils.hideSoftInput(etUrl);
                ivRefresh.setEnabled(true);
                btnPublish.setEnabled(true);
                return true;
            }
            return false;
        });

        // Toggles publishing, reusing the current page info or a new one. isPublished and isAdd
        // flip locally before the view model answers; the observer in subscribe later sets
        // isPublished again from the result.
        btnPublish.setOnClickListener(view -> {
            LPWebPageInfoModel webPageInfo = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
            if (webPageInfo == null) {
                webPageInfo = new LPWebPageInfoModel();
            }
            webPageInfo.allowOperate = allowOperateCb.isChecked() ? 1 : 0;
            // An empty id falls back to the current user's number, the same fallback getId uses.
            if (TextUtils.isEmpty(webPageInfo.id)) {
                webPageInfo.id = routerListener.getLiveRoom().getCurrentUser().getNumber();
            }
            if (isPublished) {
                webPageInfo.status = 0;
                isPublished = false;
                isAdd = false;
            } else {
                webPageInfo.status = 1;
                String url = etUrl.getText().toString().trim();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://" + url;
                }
                webPageInfo.url = url;
                isPublished = true;
                isAdd = true;
            }
            // actionType 0 marks an open/close request, while the checkbox subscription sends 1.
            // The page-info observer branches on this value.
            webPageInfo.actionType = 0;//请求开关网页
            routerListener.getLiveRoom().getToolBoxVM().requestOpenWebPage(webPageInfo);
            BrowserChangeListener browserChangeListener = getBrowserChangeListener();
            // The listener is told right after the request, without waiting for its result.
            if (browserChangeListener != null) browserChangeListener.onOpenWebpage(BrowserWindow.this);
            LPLogger.d(TAG, "requestOpen : " + webPageInfo.url);
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initView(final Context context) {
        LPLogger.d("浏览器");
        templateLoadSuccess = false;
        enableOpenWebPageWithIframe = routerListener.getLiveRoom().getPartnerConfig().enableOpenWebPageWithIframe
                && !TextUtils.isEmpty(routerListener.getLiveRoom().getPartnerConfig().toolboxOpenUrlTemplateWebpage);

        ivRefresh = $.id(R.id.window_publish_browser_iv_refresh).view();
        flSearch = $.id(R.id.window_publish_browser_layout_search).view();
        webView = $.id(R.id.window_publish_browser_web_view).view();
        btnPublish = $.id(R.id.window_publish_browser_btn_publish).view();
        tvTips = $.id(R.id.window_publish_browser_tv_tips).view();
        etUrl = $.id(R.id.window_publish_browser_et_url).view();
        allowOperateCb = $.id(R.id.window_publish_browser_cb).view();

        $.id(R.id.window_publish_browser_clear).clicked(view -> etUrl.setText(""));

        // Cache and history are cleared before anything loads, so the window starts with no
        // earlier page.
        webView.clearCache(true);
        webView.clearHistory();
        webView.enableJavaScript(this, "bridge");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // If the agent lacks "Mobile", "Safari" is replaced with "Mobile Safari". If the agent
        // contains neither, the replace changes nothing and the same string is set back.
        String userAgentString = webView.getSettings().getUserAgentString();
        if (!userAgentString.contains("Mobile")) {
            userAgentString = userAgentString.replace("Safari", "Mobile Safari");
            webView.getSettings().setUserAgentString(userAgentString);
        }


        // In template mode only the template is loaded here; real pages are later handed to it by
        // openUrl through receive.
        if (enableOpenWebPageWithIframe) {
            webView.loadUrl(routerListener.getLiveRoom().getPartnerConfig().toolboxOpenUrlTemplateWebpage);
        }

        allowOperateCb.setVisibility(routerListener.getLiveRoom().getPartnerConfig().enableStudentOperateWebpage ? View.VISIBLE : View.GONE);

        // canTouch is read on every touch, so permission changes apply without reinstalling the
        // listener.
        webView.setOnTouchListener((view, motionEvent) -> canTouch());
        webView.setWebViewClient(new BJWebViewImpl.BJWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // In template mode the finished URL would be the template's, so the address
                    // field is left alone; openUrl fills it with the real page instead.
                    if (!enableOpenWebPageWithIframe) {
                        etUrl.setText(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onPageFinished : " + e.getLocalizedMessage());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    // startsWith("http") also matches https. Other schemes are handed to the
                    // system as a browsable VIEW intent with component and selector cleared, and
                    // exceptions such as a missing handler are only logged. Returning true always
                    // stops the WebView's own navigation, so http links are loaded explicitly.
                    if (!url.startsWith("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        context.startActivity(intent);
                    } else {
                        webView.loadUrl(request.getUrl().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "shouldOverrideUrlLoading: " + e.getLocalizedMessage());
                }
                return true;
            }
        });

        LPWebPageInfoModel webPageInfo = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        // A teacher or assistant sees the search bar. If a page is already open, the window marks
        // it published, opens it and hides the search and tips. Other users lose the footer and
        // the sync, full and close controls and just view any open page.
        if (hasTeacherOrAssistantAuth()) {
            flSearch.setVisibility(View.VISIBLE);
            if (webPageInfo != null) {
                btnPublish.setText(context.getString(webPageInfo.isOpenStatus() ? R.string.bjy_base_browser_take_back : R.string.bjy_base_browser_publish));
                if (webPageInfo.isOpenStatus()) {
                    isPublished = true;
                    openUrl(webPageInfo.url);
                    btnPublish.setEnabled(true);
                    flSearch.setVisibility(View.GONE);
                    tvTips.setVisibility(View.GONE);
                }
            }
        } else {
            rlFooterContainer.setVisibility(View.GONE);
            showSync(false);
            showFull(false);
            showClose(false);
            if (webPageInfo != null && webPageInfo.isOpenStatus()) {
                openUrl(webPageInfo.url);
            }
        }

        title(context.getString(R.string.bjy_base_browser_title));

        // The loading text is shown in template mode when a page is expected, that is when
        // published or for a viewer; otherwise the not-open tips are shown.
        $.id(R.id.window_publish_browser_tips).text(
                (isPublished || !hasTeacherOrAssistantAuth()) && enableOpenWebPageWithIframe ? R.string.string_gc_user_loading : R.string.bjy_base_browser_not_open_tips);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void subscribe(final Context context) {
        disposables = new CompositeDisposable();

        // throttleFirst keeps the first click in each 500 ms window. The request carries
        // actionType 1 so only the operate permission changes, and nothing is sent when no page
        // info exists.
        disposables.add(RxUtils.clicks(allowOperateCb)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(integer -> {
                    LPWebPageInfoModel webPageInfo = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
                    if (webPageInfo == null) return;
                    webPageInfo.allowOperate = allowOperateCb.isChecked() ? 1 : 0;
                    webPageInfo.actionType = 1;
                    routerListener.getLiveRoom().getToolBoxVM().requestOpenWebPage(webPageInfo);
                }));

        disposables.add(routerListener.getLiveRoom().getToolBoxVM().getObservableOfWebPageInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(webPageInfo -> {
                    // For users without teacher or assistant rights this branch changes nothing in
                    // this window.
                    if (webPageInfo.actionType == 0) {
                        //开关网页
                        if (hasTeacherOrAssistantAuth()) {
                            btnPublish.setText(context.getString(webPageInfo.isOpenStatus() ? R.string.bjy_base_browser_take_back : R.string.bjy_base_browser_publish));
                            btnPublish.setEnabled(true);
                            if (webPageInfo.isOpenStatus()) {
                                isPublished = true;
                                openUrl(webPageInfo.url);
                                flSearch.setVisibility(View.GONE);
                                tvTips.setVisibility(View.GONE);
                            } else {
                                // Stops any load in progress and restores the search bar and tips
                                // so a new URL can be entered.
                                webView.stopLoading();
                                isPublished = false;
                                flSearch.setVisibility(View.VISIBLE);
                                tvTips.setVisibility(View.VISIBLE);
                                closeWebPage();
                            }
                        }
                    } else {
                        //开关操作权限
                        allowOperateCb.setChecked(webPageInfo.allowOperate == 1);
                        webView.setOnTouchListener((view, motionEvent) -> canTouch());
                    }
                }));

        // Live broadcasts and cached broadcasts go through the same filter, so a cache reply
        // reaches the page like a live message.
        if (enableOpenWebPageWithIframe) {
            //模板模式下把广播转发给网页
            disposables.add(routerListener.getLiveRoom().getObservableOfBroadcast().mergeWith(routerListener.getLiveRoom().getObservableOfBroadcastCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        if (BJY_EXPLORER_PAGE_INFO.equals(model.key)) {
                            if (model.value instanceof JsonPrimitive) {
                                // A value arriving as a JSON string is parsed into an object
                                // first. The string {"currentPage":3} becomes an object with
                                // currentPage and is forwarded; an empty object, like the one
                                // clearBroadcastCache sends, has no currentPage and is dropped.
                                model.value = LPJsonUtils.parseString(((JsonPrimitive) model.value).getAsString(), Object.class);
                            }
                            //只转发带 currentPage 的广播
                            if (model.value != null && LPJsonUtils.toJsonObject(model.value).has("currentPage")) {
                                receive(model);
                            }
                        }
                    }));
        }
    }

    /**
     * Stored in the base-class field that getBrowserChangeListener casts back.
     */
    public void setBrowserChangeListener(BrowserChangeListener windowChangeListener) {
        this.windowChangeListener = windowChangeListener;
    }

    @Override
    public void onCreateContentView(Context context) {
        // Views looked up in initView come from this layout, placed in the content container.
        LayoutInflater.from(context).inflate(R.layout.window_publish_browser, rlContentContainer);
    }

    @Override
    public void onCreateFooterView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bjy_base_broswer_fotter, rlFooterContainer);
    }

    @Override
    public void scaleTo(int width, int height) {
        super.scaleTo(width, height);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed first so no callback touches the WebView after it is
        // destroyed and nulled. The null value also makes receive, send and handleDeliverToWebView
        // return early.
        if (disposables != null) {
            disposables.dispose();
        }
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public String getId() {
        // The page's own id wins; otherwise the current user's number is used, matching the id the
        // publish click assigns.
        LPWebPageInfoModel webPageInfo = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        if (webPageInfo != null && !TextUtils.isEmpty(webPageInfo.id)) {
            return webPageInfo.id;
        }
        return routerListener.getLiveRoom().getCurrentUser().getNumber();
    }

    //关闭网页
    public void closeWebPage(){

    }

    //清除广播缓存
    public void clearBroadcastCache() {
        // Sends an empty object under the page-info key, which the currentPage filter in subscribe
        // does not forward.
        routerListener.getLiveRoom().sendBroadcast(BJY_EXPLORER_PAGE_INFO, new Object(), true);
    }

    //打开页面
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        if (enableOpenWebPageWithIframe) {
            // Before the template is ready, only the URL is remembered and the page stays
            // untouched.
            if (!templateLoadSuccess) {
                this.url = url;
                return;
            }
            etUrl.setText(url);
            IUserModel currentUser = routerListener.getLiveRoom().getCurrentUser();
            StringBuilder builder = new StringBuilder(url);
            if (url.contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append("userNumber=").append(currentUser.getNumber())
                    .append("&userName=").append(CommonUtils.encodeUTF8(currentUser.getName()))
                    .append("&classId=").append(routerListener.getLiveRoom().getRoomInfo().roomId)
                    .append("&userType=").append(currentUser.getType().getType());
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("url", CommonUtils.encodeUTF8(builder.toString()));
            LPKVModel model = new LPKVModel();
            model.key = WEB_PAGE_INFO;
            model.value = pageInfo;
            receive(model);
        } else {
            webView.loadUrl(url);
        }
        // The WebView is shown again if it was hidden.
        if (webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    //收到广播
    private void receive(LPKVModel model) {
        // After onDestroy the WebView is null and models are dropped. Before the template is ready
        // they are cached by key; afterwards delivery is posted to the WebView's thread.
        if (webView == null) return;
        if (!templateLoadSuccess) {
            caches.put(model.key, model);
        } else {
            webView.post(() -> handleDeliverToWebView(model));//发送给网页模板
        }
    }

    //处理发送给 web
    private void handleDeliverToWebView(LPKVModel model) {
        if (webView != null) {
            // The model is wrapped as name rs_receive with the model's JSON as data, and passed to
            // the page's bridge.receive through a javascript: URL.
            LPAnimPPTBaseModel data = new LPAnimPPTBaseModel();
            data.name = "rs_receive";
            data.data = LPJsonUtils.toJsonObject(model);
            webView.loadUrl("javascript:bridge.receive(" + LPJsonUtils.toString(data) + ")");
        }
    }

    @JavascriptInterface
    public void send(String json) {
        if (webView == null) return;
        webView.post(() -> handleSendMessage(json));
    }

    //处理网页发出的消息
    private void handleSendMessage(String json) {
        // Messages from the page are ignored unless template mode is on.
        if (!enableOpenWebPageWithIframe) return;
        if (webView != null) {
            sendInMainThread(json);
        }
    }

    private void sendInMainThread(String json) {
        // Messages without a name are dropped. The data object is parsed into a key/value model
        // used by the broadcast cases.
        JsonObject element = LPJsonUtils.toJsonObject(json);
        if (!element.has("name")) return;
        String name = element.get("name").getAsString();
        LPKVModel bjyExplorerPageInfo = LPJsonUtils.parseJsonObject(element.get("data").getAsJsonObject(), LPKVModel.class);//网页发来的数据
        switch (name) {
            case TEMPLATE_LOAD_SUCCESS:
                //模板加载完成后发出缓存的广播
                templateLoadSuccess = true;
                for (LPKVModel kv : caches.values()) {
                    receive(kv);
                }
                caches.clear();
                if (!TextUtils.isEmpty(this.url)) {
                    openUrl(url);
                    this.url = "";
                }
                break;
            case BROADCAST_SEND:
                // The page's key only has to be non-empty. Only a teacher or assistant
                // rebroadcasts the value to the room, always under the page-info key, and others'
                // pages are ignored.
                if (bjyExplorerPageInfo == null || TextUtils.isEmpty(bjyExplorerPageInfo.key))
                    return;
                if (hasTeacherOrAssistantAuth()) {
                    routerListener.getLiveRoom().sendBroadcast(BJY_EXPLORER_PAGE_INFO, bjyExplorerPageInfo.value, true);
                }
                break;
            case BROADCAST_CACHE_REQ:
                if (!enableOpenWebPageWithIframe) return;
                if (bjyExplorerPageInfo == null || TextUtils.isEmpty(bjyExplorerPageInfo.key))
                    return;
                // The reply arrives through the broadcast-cache observable subscribed in subscribe
                // and reaches the page through the same filter.
                routerListener.getLiveRoom().requestBroadcastCache(BJY_EXPLORER_PAGE_INFO);
                break;
        }
    }

    /**
     * Callbacks this window fires when it opens or closes a page, toggles the browser, or is moved
     * or scaled by a teacher.
     */
    public interface BrowserChangeListener extends WindowChangeListener {

        void onOpenWebpage(BrowserWindow browser);

        void onOpenBrowser(boolean moveToFront);

        void onCloseBrowser();

        void onRepositionWebpage(Tuple args);

    }

}
