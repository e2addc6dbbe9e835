/*
 * Runs one of four jobs off the main thread, chosen by type: types 0, 1 and 2 load an app store's
 * detail page for a package name and return the text of one element found by CSS selector, while
 * type 3 runs a Runnable. On the main thread, onPostExecute hands a store result to the
 * MethodResult held by the CastDispatcher, or for type 3 calls AsyncManager.onTaskDone, which
 * onCancelled also does for type 3. target and argument are cast according to type, so each type
 * needs the constructor that stores the matching objects.
 */
package update;

import android.os.AsyncTask;

import channel.MethodResult;

import check.Checks;

import dom.PageElement;

import fetch.PageFetcher;

import http.PageConnection;
import http.RequestHeaders;

import log.Logger2;

import app.cast.CastDispatcher;

import select.ElementList;

import app.http.AsyncManager;

import java.io.IOException;

public final class AppStoreTask extends AsyncTask {

    // 0 - google play
    // 1 - qq
    // 2 - xiaomi
    // 3 - 执行 Runnable
    public final int type;
    /**
     * For types 0–2 this is a CastDispatcher whose target field is the MethodResult to answer; for
     * type 3 it is the AsyncManager to notify.
     */
    public final Object target;
    public final Object argument;

    public AppStoreTask(String argument, CastDispatcher target, int type) {
        this.type = type;
        this.argument = argument;
        this.target = target;
    }

    public AppStoreTask(AsyncManager manager, Runnable runnable) {
        super();
        this.type = 3;
        this.target = manager;
        this.argument = runnable;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (type) {
            case 0: {
                String packageName = (String) argument;
                String retString = "";
                try {
                    PageConnection conn = PageFetcher.connect("https://play.google.com/store/apps/details?id=" + packageName);
                    conn.prepare();
                    RequestHeaders s_header = conn.request;
                    Checks.requireNotEmpty("Referer", "Header name must not be empty");
                    // Removing first means the added Referer replaces any earlier value instead of
                    // sitting beside it.
                    s_header.removeHeader("Referer");
                    s_header.addHeader("Referer", "http://www.google.com");
                    // The selector is positional, so a change in the page layout yields no match,
                    // and thus an empty result, or a different element.
                    ElementList elements = conn.fetchDocument().select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)");
                    PageElement as = elements.isEmpty() ? null : (PageElement) elements.get(0);
                    retString = as == null ? "" : as.text();
                } catch (IOException e) {
                    // An IOException is only printed; the empty string is still returned, and
                    // onPostExecute passes it on through success.
                    e.printStackTrace();
                }
                return retString;
            }
            case 1: {
                String packageName = (String) argument;
                String retString = "";
                try {
                    PageConnection conn = PageFetcher.connect("https://a.app.qq.com/o/simple.jsp?pkgname=" + packageName);
                    conn.prepare();
                    ElementList elements = conn.fetchDocument().select("div.pp-comp > p.pp-comp-extra-p:eq(1)");
                    PageElement as = elements.isEmpty() ? null : (PageElement) elements.get(0);
                    // 取全角冒号之后的部分
                    String[] parts = as == null ? new String[0] : as.text().split("\uff1a");
                    // Example: text "Label：4.5.0" splits into ["Label", "4.5.0"], giving "4.5.0";
                    // text without the full-width colon, or ending in it, yields one part and so
                    // "".
                    retString = parts.length > 1 ? parts[1] : "";

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return retString;
            }
            case 2: {
                String packageName = (String) argument;
                String retString = "";
                try {
                    PageConnection conn = PageFetcher.connect("https://app.mi.com/details?id=" + packageName);
                    conn.prepare();
                    RequestHeaders s_header = conn.request;
                    Checks.requireNotEmpty("Referer", "Header name must not be empty");
                    s_header.removeHeader("Referer");
                    s_header.addHeader("Referer", "https://app.mi.com");
                    ElementList elements = conn.fetchDocument().select("div.container:nth-child(1) > div:nth-child(6) > div:nth-child(1) > div:nth-child(2)");
                    PageElement as = elements.isEmpty() ? null : (PageElement) elements.get(0);
                    retString = as == null ? "" : as.text();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return retString;
            }
            // Any type other than 0, 1 or 2 is treated as a Runnable job; exceptions it throws are
            // logged, not rethrown, and the result is null.
            default:
                try {
                    ((Runnable) this.argument).run();
                } catch (Exception e) {
                    Logger2.error("AsyncRunnableJob", e);
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // For types 0–2, every outcome, including the empty string left by a failed fetch, is
        // delivered through success.
        switch (type) {
            case 0: {
                super.onPostExecute((String) object);
                MethodResult result = (MethodResult) ((CastDispatcher) target).target;
                result.success((String) object);
                break;
            }
            case 1: {
                super.onPostExecute((String) object);
                MethodResult result = (MethodResult) ((CastDispatcher) target).target;
                result.success((String) object);
                break;
            }
            case 2: {
                super.onPostExecute((String) object);
                MethodResult result = (MethodResult) ((CastDispatcher) target).target;
                result.success((String) object);
                break;
            }
            default:
                super.onPostExecute(object);
                // AsyncTask calls either onPostExecute or onCancelled, and both call onTaskDone
                // for type 3, so the manager hears about each such task once.
                AsyncManager.onTaskDone(((AsyncManager) this.target), this);
                break;
        }
    }

    @Override
    public void onCancelled() {
        // Store lookups add nothing on cancellation, so their MethodResult gets no reply when the
        // task is cancelled.
        switch (type) {
            case 3:
                super.onCancelled();
                AsyncManager.onTaskDone(((AsyncManager) this.target), this);
                break;
            default:
                super.onCancelled();
                break;
        }
    }
}
