/*
 * Shows a dialog fragment whose content comes from a view binding supplied by the subclass, and
 * gives the dialog's window a dim backdrop and a bottom-end position. Setup runs in lifecycle
 * order: onCreate sets a no-title style, onCreateDialog applies canceledOnTouchOutside,
 * onCreateView stores the binding, and onStart writes the result of generateWindowParams to the
 * window. Subclasses must set canceledOnTouchOutside before onCreateDialog runs, or the change has
 * no effect.
 */
package com.baijiayun.livebase.base

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.R

abstract class BaseDialogFragment2<T : ViewBinding> : DialogFragment() {

  abstract fun initViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): T

  lateinit var binding: T

  var canceledOnTouchOutside: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(STYLE_NO_TITLE, R.style.BJYBaseUIDialogFragmentStyle)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    isCancelable = true
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // binding is assigned only here, so reading it before onCreateView throws
    // UninitializedPropertyAccessException.
    binding = initViewBinding(inflater, container, savedInstanceState)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // The window exists only once the dialog is created, so onStart is where it can be changed; a
    // null result leaves the window as it is.
    val params = generateWindowParams()
    params?.let {
      dialog?.window?.attributes = it
    }
  }

  open fun generateWindowParams(): WindowManager.LayoutParams? {
    return dialog?.window?.attributes?.apply {
      dimAmount = 0.5F
      flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
      val context = requireContext()
      // This takes the longer screen side in either orientation; for example, on a 1080x2340
      // screen the value is 2340, so in portrait the height is 1170 and in landscape the width is
      // 1170.
      val maxSizePortrait = maxOf(
        DisplayUtils.getScreenHeightPixels(context),
        DisplayUtils.getScreenWidthPixels(context),
      )
      if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = maxSizePortrait / 2
      } else {
        width = maxSizePortrait / 2
        height = WindowManager.LayoutParams.MATCH_PARENT
      }
      gravity = Gravity.BOTTOM or Gravity.END
    }
  }
}
