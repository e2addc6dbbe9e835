/*
 * Shows an error screen whose text and button action come from an ErrorViewModel shared at
 * activity scope, so the values set on that model through init decide what appears here.
 * onViewCreated fetches the model from the host activity, binds it and the fragment into the
 * layout, and swallows touches meant for views below. Because the binding exposes the fragment,
 * the layout can call onPositive, onNegative and checkVisibility. onPositive routes by handlerWay
 * to the host activity, which must implement AsCameraListener.
 */
package com.baijiayun.liveuibase.ascamera.error

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.ascamera.AsCameraListener
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBinding

class ErrorFragment : Fragment() {
  enum class ErrorType {
    ERROR_HANDLE_RECONNECT, ERROR_HANDLE_REENTER,
    ERROR_HANDLE_NOTHING, ERROR_HANDLE_CONFILICT, ERROR_HANDLE_FINISH
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.uibase_fragment_error, container, false)
  }

  private lateinit var errorModel: ErrorViewModel

  /**
   * The cast runs on first use and fails there if the host activity does not implement
   * AsCameraListener.
   */
  private val listener by lazy {
    activity as AsCameraListener
  }

  fun onNegative() {
    activity?.finish()
  }

  fun onPositive() {
    // errorModel is set in onViewCreated, so calling this earlier throws. RECONNECT, REENTER and
    // CONFILICT all re-enter the room, passing the inverse of isReconnect. FINISH closes the
    // activity, and NOTHING falls through to dismissing the dialog.
    when (errorModel.handlerWay) {
      ErrorType.ERROR_HANDLE_RECONNECT, ErrorType.ERROR_HANDLE_REENTER -> {
        listener.reEnterRoom(false, !listener.isReconnect())
      }
      ErrorType.ERROR_HANDLE_CONFILICT -> {
        listener.reEnterRoom(false, !listener.isReconnect())

      }
      ErrorType.ERROR_HANDLE_FINISH -> {
        activity?.finish()
      }
      else -> {
        listener.dismissErrorDlg()
      }
    }
  }

  /**
   * Hides a view with empty text. For example, "" gives GONE, while any non-empty string gives
   * VISIBLE.
   */
  fun checkVisibility(content: String) = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activity?.let {
      // The provider is scoped to the activity, so this is the same instance that other code in
      // that activity configured through init.
      errorModel = ViewModelProvider(it, BaseViewModelFactory<ErrorViewModel> {
        ErrorViewModel()
      }).get(ErrorViewModel::class.java)
      DataBindingUtil.bind<UibaseFragmentErrorBinding>(view)?.apply {
        lifecycleOwner = this@ErrorFragment
        errorModel = this@ErrorFragment.errorModel
        errorFragment = this@ErrorFragment
      }
      // Consume every touch so it does not reach the views underneath
      view.setOnTouchListener { _, _ -> true }
      // view is non-null here because onViewCreated runs with the view returned from onCreateView.
      this.view!!.findViewById<ConstraintLayout>(R.id.base_error_main_container)!!.background =
        ThemeDataUtil.getCommonWindowBg(context)
    }
  }
}
