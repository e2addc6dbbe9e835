/*
 * Holds the error screen's message, button labels and action. init always replaces handlerWay and
 * content but keeps the default labels when passed empty strings.
 */
package com.baijiayun.liveuibase.ascamera.error

import androidx.lifecycle.ViewModel

class ErrorViewModel : ViewModel() {
  /**
   * Reading this before init throws.
   */
  lateinit var content: String
  var positiveText = "继续连接"
  var negativeText = "退出"
  var handlerWay = ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT

  fun init(
    handlerWay: ErrorFragment.ErrorType,
    content: String = "",
    positiveText: String = "",
    negativeText: String = ""
  ) {
    this.handlerWay = handlerWay
    this.content = content
    if (positiveText.isNotEmpty()) {
      this.positiveText = positiveText
    }
    if (negativeText.isNotEmpty()) {
      this.negativeText = negativeText
    }
  }
}
