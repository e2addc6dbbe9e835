/*
 * Supplies a beauty settings page to the preview setting dialog, passing it the router view model
 * before returning it.
 */
package com.baijiayun.live.ui.preview

import android.os.Bundle
import com.baijiayun.liveuibase.utils.getRouterViewModel
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingBeautyFragment

/**
 * 美颜设置
 */
class SettingBeautyDialogFragment : PreviewSettingDialogFragment() {
    override fun getSettingFragment(): BaseSettingFragment {
        // Creates the page with true passed to newInstance, then sets the router view model on it
        // inside also, so the caller receives an already-wired fragment.
        return SettingBeautyFragment.newInstance(true).also {
            it.setRouterViewModel(
                getRouterViewModel()
            )
        }
    }

    companion object {
        /**
         * An empty Bundle is set as arguments, so arguments is non-null here.
         */
        fun newInstance() = SettingBeautyDialogFragment().apply {
            arguments = Bundle()
        }
    }
}
