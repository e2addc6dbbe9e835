/*
 * Abstract base for dialogs that share one layout: a title row, a content area filled by the
 * subclass, and a close icon. After the view is created, the title comes from the subclass's title
 * and initContent fills the content. The window spans the full width and the full screen height.
 * An optional dismiss listener is called after the base class handles the dismiss.
 */
package com.baijiayun.liveshow.ui.toolbox.more

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R

abstract class LiveShowCommonDialogFragment : BaseDialogFragment() {
    /**
     * Holds at most one external listener; calling setOnDismissListener again replaces it.
     */
    private var clickListener: DialogInterface.OnDismissListener? = null

    /**
     * 获取数据源title
     */
    abstract val title: String
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Does nothing when no listener was set.
        clickListener?.onDismiss(dialog)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_common_layout_fragment
    }

    override fun init(bundle: Bundle?, savedInstanceState: Bundle?) {
        hideTitleBar()
        // Makes the dialog's content background transparent.
        contentBackgroundColor(resources.getColor(R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // title is read once here, so a subclass must be able to provide it by view creation.
        val title = title
        requireView().findViewById<TextView>(R.id.tv_title)!!.text = title
        // Runs after the title is filled in and before the close handler is attached.
        initContent()
        // dismissAllowingStateLoss lets the close icon work even after the instance state has been
        // saved.
        requireView().findViewById<AppCompatImageView>(R.id.close_iv)!!.setOnClickListener { dismissAllowingStateLoss() }
    }

    abstract fun initContent()

    fun setOnDismissListener(clickListener: DialogInterface.OnDismissListener) {
        this.clickListener = clickListener
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Full screen height in pixels, or 0 when the fragment has no context.
        windowParams.height =
            context?.let { DisplayUtils.getScreenHeightPixels(it) }
                ?: 0
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }
}
