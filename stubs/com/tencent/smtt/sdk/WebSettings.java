// Stand-in for the X5 web view (com.tencent.smtt, a closed SDK no registry serves): the cache
// mode constant; the settings object itself is the system WebSettings of the stand-in WebView.
package com.tencent.smtt.sdk;

public abstract class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
}
