/*
 * Forwards a non-null countdown pair to the fragment as two ints, but only while speakApplyStatus
 * holds 1.
 */
package com.baijiayun.liveuiee

// <editor-fold defaultstate="collapsed" desc=" 显示举手倒计时 ">
internal class SpeakApplyCountDownHandler(
    private val model: ToolsViewModel,
    private val fragment: LiveEEToolsFragment
) : (Pair<*, *>?) -> Unit {
    override fun invoke(countdown: Pair<*, *>?) {
        countdown?.run {
            if (model.routerViewModel.speakApplyStatus.value == 1) {
                // Both elements are cast to Number, so any numeric type works and any other type
                // throws.
                fragment.showSpeakApplyCountDown((first as Number).toInt(), (second as Number).toInt())
            }
        }
    }
}
// </editor-fold>
