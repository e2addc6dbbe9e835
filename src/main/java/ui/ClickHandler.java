/*
 * Handles a view click according to kind. Kind 0 reports result "600019" for a WeChat login
 * dialog, then either quits the login page or shows a toast. The other kinds pass the stored index
 * and the clicked view to a popup window, select window, graph menu window or quiz options
 * adapter. The toast path builds a DiskCacheWrapper from the dialog's bundle, takes unset
 * strategy, interceptor and style from Toaster's static state, and posts a ToastTask on
 * ToastHandler's shared handler. Toaster needs an initialized context first; without one the toast
 * is dropped and an error is logged.
 */
package ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import app.ble.DebugFlags;

import app.media2.DiskCacheWrapper;

import bundle.Bundle2;

import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseSelectWindow;
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow;
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment;

import fl.i_2;

import java.lang.reflect.Modifier;

import logging.Logger2;

import toast.ToastConfig;
import toast.ToastHandler;
import toast.ToastTask;
import toast.Toaster;

import app.util2.AppUtils;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final int index;

    /**
     * The index comes first, before kind and target.
     */
    public ClickHandler(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                WechatLoginDialogFragment dialog = (WechatLoginDialogFragment) this.target;
                ((i_2) dialog.callback).b(AppUtils.buildResultMap("600019", null, this.index));
                Bundle2 bundle2 = dialog.bundle;
                // When toasts are hidden or the debug flag is on, no toast is shown, and the page
                // quits only if autoQuitPage is present.
                if (bundle2.containsKey("isHideToast") || DebugFlags.DEBUG) {
                    if (bundle2.containsKey("autoQuitPage")) {
                        dialog.loginPage.quitLoginPage();
                        return;
                    }
                    return;
                }
                String toastText = bundle2.getString("toastText");
                DiskCacheWrapper diskCacheWrapper = new DiskCacheWrapper();
                // port -1 marks the length-based choice as not yet made, and server carries the
                // toast text.
                diskCacheWrapper.port = -1;
                diskCacheWrapper.server = toastText;
                if (Toaster.context == null) {
                    Logger2.error("Toaster has not been initialized");
                    return;
                }
                // A null or empty text shows nothing, but only after the Toaster init check has
                // passed.
                if (toastText == null || toastText.length() == 0) {
                    return;
                }
                // Each unset part falls back to Toaster's global default. The interceptor default
                // is created lazily once and then shared.
                if (diskCacheWrapper.strategy == null) {
                    diskCacheWrapper.strategy = Toaster.strategy;
                }
                if (diskCacheWrapper.interceptor == null) {
                    if (Toaster.interceptor == null) {
                        Toaster.interceptor = new ToastConfig(0);
                    }
                    diskCacheWrapper.interceptor = Toaster.interceptor;
                }
                if (diskCacheWrapper.style == null) {
                    diskCacheWrapper.style = Toaster.style;
                }
                String message = (String) diskCacheWrapper.server;
                // Whether the app is debuggable is computed from FLAG_DEBUGGABLE on first use and
                // cached in Toaster.debugMode.
                if (Toaster.debugMode == null) {
                    Context appContext = Toaster.context;
                    if (appContext == null) {
                        Logger2.error("Toaster has not been initialized");
                        return;
                    }
                    Toaster.debugMode = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }
                if (Toaster.debugMode) {
                    // Logs the first concrete caller outside the toast classes
                    for (StackTraceElement element : new Throwable().getStackTrace()) {
                        int lineNumber = element.getLineNumber();
                        // Frames with no usable line number, which is zero or negative, are
                        // skipped.
                        if (lineNumber > 0) {
                            String className = element.getClassName();
                            try {
                                Class<?> caller = Class.forName(className);
                                if (!ToastConfig.class.equals(caller) && !Toaster.class.equals(caller) && !caller.isInterface()
                                        && !Modifier.isAbstract(caller.getModifiers())) {
                                    Log.i("Toaster", "(" + element.getFileName() + ":" + lineNumber + ") " + message);
                                    break;
                                }
                            } catch (ClassNotFoundException e) {
                                // A frame whose class cannot be loaded is reported and the walk
                                // continues.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (diskCacheWrapper.port == -1) {
                    // Texts of 20 characters or fewer get 0 and longer ones get 1. For example, a
                    // 12-character text gives 0 and a 30-character text gives 1.
                    diskCacheWrapper.port = ((String) diskCacheWrapper.server).length() <= 20 ? 0 : 1;
                }
                ToastHandler strategy = (ToastHandler) diskCacheWrapper.strategy;
                Object token = strategy.token;
                Handler handler = ToastHandler.handler;
                // Replaces any pending toast and shows this one after a short delay
                handler.removeCallbacksAndMessages(token);
                // The task runs 200 ms from now on the uptime clock, so a quick second click
                // replaces the first toast before it appears.
                handler.postAtTime(new ToastTask(0, strategy, diskCacheWrapper), token, SystemClock.uptimeMillis() + 200L);
                return;
            case 1:
                // Kinds 1 to 3 and the default pass the stored index and the clicked view to each
                // widget's static handler.
                BaseAutoArrangePopupWindow.d((BaseAutoArrangePopupWindow) this.target, this.index, v);
                return;
            case 2:
                BaseSelectWindow.e((BaseSelectWindow) this.target, this.index, v);
                return;
            case 3:
                BaseGraphMenuWindow.f((BaseGraphMenuWindow) this.target, this.index, v);
                return;
            default:
                VideoQuizDialogFragment.OptionsAdapter.a((VideoQuizDialogFragment.OptionsAdapter) this.target, this.index, v);
                return;
        }
    }
}
