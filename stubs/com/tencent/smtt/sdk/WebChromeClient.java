// Stand-in for the X5 web view (com.tencent.smtt, a closed SDK no registry serves): the progress
// and title callbacks.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
