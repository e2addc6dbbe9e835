/*
 * Base dialog fragment that docks a 330 dp wide panel to the screen's top-start corner over a
 * half-black background, shifted down by an offset taken from the fragment arguments. It holds an
 * optional chat message callback that is cleared in onDestroy. Subclasses can override hideUIMenu
 * to keep the system bottom UI visible.
 */
package com.baijiayun.groupclassui.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.chat.preview.IChatMessageCallback
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.ToastUtil

abstract class BaseGroupDialogFragment : BaseDialogFragment() {
    var callback: IChatMessageCallback? = null
    private var offsetY = 0

    companion object {
        protected const val OFFSET_Y = "offsetY"
    }

    override fun getContentBackgroundColor(): Int {
        return ContextCompat.getColor(contextReference, R.color.bjysc_half_black)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (callback != null) callback = null
    }

    fun setChatMsgCallback(callback: IChatMessageCallback?) {
        this.callback = callback
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        if (hideUIMenu()) dialog?.window?.let { DisplayUtils.hideBottomUIMenu(it) }
        // Bundle.getInt returns 0 when the key is absent, so the panel then starts at the top and
        // fills the full screen height.
        arguments?.getInt(OFFSET_Y)?.let {
            offsetY = it
        }
        windowParams.width = 330.getDp()
        // Height shrinks by the offset so the panel still ends at the screen bottom. For example,
        // a screen height of 1080 px with offset 120 gives a height of 960 placed at y 120.
        windowParams.height = DisplayUtils.getScreenHeightPixels(context!!) - offsetY
        windowParams.y = offsetY
        windowParams.gravity = Gravity.START or Gravity.TOP
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showToast(msg: String) {
        ToastUtil(context).setText(msg).show()
    }

    open fun hideUIMenu(): Boolean {
        return true
    }
}
