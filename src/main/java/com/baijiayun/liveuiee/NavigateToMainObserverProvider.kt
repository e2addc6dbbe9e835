/*
 * Supplies an observer that calls observeSuccess only for a true value; false and null do nothing.
 */
package com.baijiayun.liveuiee

import androidx.lifecycle.Observer

// <editor-fold defaultstate="collapsed" desc=" 主页面监听相关 ">
internal class NavigateToMainObserverProvider(private val fragment: LiveEEToolsFragment) : () -> Observer<Boolean> {
    override fun invoke() = Observer<Boolean> { if (it == true) fragment.observeSuccess() }
}
// </editor-fold>
