/*
 * Shows a bonus-points popup anchored to the Q&A menu icon for each point delta it receives,
 * replacing any popup already on screen. The popup and its close timer are both stored on the
 * fragment, so either one can be torn down from here or from the dismiss listener.
 */
package com.baijiayun.liveuiee

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.liveuibase.toolbox.bonuspoints.BonusPointsPopupWindow
import com.baijiayun.liveuiee.databinding.BjyEeFragmentToolsBinding
import mm.o_2
import om.b_2
import java.util.concurrent.TimeUnit

// <editor-fold defaultstate="collapsed" desc=" 显示积分弹窗 ">
internal class BonusPointsPopupCallback(
    private val fragment: LiveEEToolsFragment,
    private val binding: BjyEeFragmentToolsBinding
) : (Int) -> Unit {
    override fun invoke(deltaForShow: Int) {
        // The previous popup is dismissed before its reference is overwritten, so only one stays
        // on screen.
        fragment.bonusPointPopupWindow?.dismiss()
        fragment.bonusPointPopupWindow = BonusPointsPopupWindow(fragment.requireContext(), deltaForShow)
        fragment.bonusPointPopupWindow!!.apply {
            // However the popup closes, the pending timer is dropped so it cannot fire later.
            setOnDismissListener { RxUtils.dispose(fragment.disposableOfBonusPointsTimer) }
            show(binding.menuQaIv)
            // Clears any timer left from an earlier popup before the new one is stored, so an old
            // countdown cannot close this popup early.
            RxUtils.dispose(fragment.disposableOfBonusPointsTimer)
            // close the popup automatically after two seconds
            fragment.disposableOfBonusPointsTimer =
                o_2.timer(2L, TimeUnit.SECONDS).observeOn(b_2.a()).subscribe {
                    fragment.bonusPointPopupWindow?.dismiss()
                }
        }
    }
}
// </editor-fold>
