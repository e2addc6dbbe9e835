/*
 * Forwards browser window events to the owner LiveRoomActivity. Opening is throttled by a
 * timestamp shared with the activity. Closing asks for confirmation through a dialog that is
 * created lazily and kept on the activity. Maximize and reset events act only on BrowserWindow
 * instances and pair a window-level change with a webpage update on the owner. Minimize events are
 * ignored.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livebase.widgets.dialog.CommonDialog
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.toolbox.browser.BrowserWindow
import com.baijiayun.liveuibase.toolbox.browser.Tuple

class LiveRoomBrowserChangeListener(private val owner: LiveRoomActivity) : BrowserWindow.BrowserChangeListener {
    override fun onOpenBrowser(init: Boolean) {
        // The browser opens only when more than 1000 ms have passed since the last call, so two
        // calls 600 ms apart open it at most once. The timestamp is updated on every call,
        // including skipped ones, so calls every 600 ms keep being skipped.
        if (System.currentTimeMillis() - owner.repositionWebpageTime > 1000L){
            owner.openBrowserWindow(false)
        }
        owner.repositionWebpageTime = System.currentTimeMillis()
    }

    override fun onCloseBrowser() {
        // The dialog is built once and reused. Only its positive button closes the browser window,
        // after the dialog is dismissed.
        if (owner.closeBrowserDialog == null) owner.closeBrowserDialog = CommonDialog(owner, CommonDialog.ChoiceMode.Double_Blue)
            .setMainDisplayText(owner.getString(R.string.bjy_base_browser_close_center_tips))
            .setNegative(owner.getString(R.string.base_cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositive(owner.getString(R.string.bjy_base_browser_close_btn_close)){ dialog, _ ->
                dialog.dismiss()
                owner.closeBrowserWindow()
            }
        owner.closeBrowserDialog?.show()
    }

    override fun onOpenWebpage(browserWindow: BrowserWindow) {
        owner.addWebpage(browserWindow)
    }

    override fun onRepositionWebpage(tuple: Tuple) {
        owner.repositionWebpage(tuple)
    }

    override fun onMinInSync(baseTitleWindow: BaseTitleWindow2) {}

    override fun onMaxInSync(baseTitleWindow: BaseTitleWindow2) {
        if (baseTitleWindow is BrowserWindow) {
            owner.maximizeBrowser(baseTitleWindow)
            // A synced maximize calls both maximizeBrowser and maxWebpage with true.
            // onResetMaxInSync reverses only the webpage part, passing false.
            owner.maxWebpage(baseTitleWindow, true)
        }
    }

    override fun onMaxInFull(baseTitleWindow: BaseTitleWindow2) {
        if (baseTitleWindow is BrowserWindow) {
            // Full screen maximizes the window itself and then has the owner show the webpage in
            // full.
            baseTitleWindow.maximize()
            owner.fullWebpage(baseTitleWindow)
        }
    }

    override fun onResetMinInSync(baseTitleWindow: BaseTitleWindow2) {}

    override fun onResetMaxInSync(baseTitleWindow: BaseTitleWindow2) {
        if (baseTitleWindow is BrowserWindow) {
            owner.maxWebpage(baseTitleWindow, false)
        }
    }

    override fun onResetInFull(baseTitleWindow: BaseTitleWindow2) {
        if (baseTitleWindow is BrowserWindow) {
            // On leaving full screen, a window that is maximized in sync returns to the maximized
            // browser layout, and any other window returns to its small layout params. The owner
            // then resets the full-screen webpage.
            if (baseTitleWindow.isMaxInSync) {
                owner.maximizeBrowser(baseTitleWindow)
            } else {
                baseTitleWindow.view.layoutParams = baseTitleWindow.layoutParamsSmall
            }
            owner.resetFullWebPage(baseTitleWindow)
        }
    }
}
