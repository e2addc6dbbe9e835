/*
 * Shows the camera settings panel as a preview dialog, gives the embedded SettingCameraFragment
 * the router view model, and widens the dialog for each available resolution beyond two.
 */
package com.baijiayun.live.ui.preview

import android.os.Bundle
import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.utils.getRouterViewModel
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment

class SettingCameraDialogFragment : PreviewSettingDialogFragment() {

    override fun getSettingFragment(): BaseSettingFragment
        = SettingCameraFragment().apply { setRouterViewModel(this@SettingCameraDialogFragment.getRouterViewModel()) }

    /**
     * With five resolutions the result is (5 - 2) * 15 = 45 more than the base width. With two or
     * fewer, the base width is returned unchanged. The !! throws if the router view model is not
     * yet available.
     */
    override fun realWindowWidth(): Int {
        val routerViewModel = getRouterViewModel()!!
        val resolutionSize = getResolutionList(routerViewModel.liveRoom).size
        // Widen the window when more than two resolutions have to be listed
        return if (resolutionSize > 2) {
            (resolutionSize - 2) * 15 + super.realWindowWidth()
        } else super.realWindowWidth()
    }

    companion object {

        fun newInstance(): SettingCameraDialogFragment {
            val args = Bundle()
            val fragment = SettingCameraDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
