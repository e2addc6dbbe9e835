package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

/**
 * The beauty settings of the camera: the smoothing and whitening levels (0 to 1, in tenths) that
 * the recorder applies to the local video. In the camera preview's own panel (inPreview) the page
 * shows its title; in the settings window that window's title names it.
 */
class SettingBeautyFragment : BaseSettingFragment() {

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_beauty
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val recorder = routerViewModel.liveRoom.recorder
        root.findViewById<View>(R.id.bjy_base_setting_beauty_title)!!.visibility = if (arguments?.getBoolean(IN_PREVIEW) == true) View.VISIBLE else View.GONE
        bindLevel(root.findViewById<SeekBar>(R.id.bjy_base_setting_beauty_seek)!!, recorder.beautyLevel) { recorder.beautyLevel = it }
        bindLevel(root.findViewById<SeekBar>(R.id.bjy_base_setting_whiteness_seek)!!, recorder.whitenessLevel) { recorder.whitenessLevel = it }
    }

    private fun bindLevel(seekBar: SeekBar, level: Float, change: (Float) -> Unit) {
        seekBar.max = STEPS
        seekBar.progress = Math.round(level * STEPS)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                change(progress.toFloat() / STEPS)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun dispose() {}

    companion object {
        private const val IN_PREVIEW = "inPreview"
        private const val STEPS = 10

        fun newInstance(inPreview: Boolean) = SettingBeautyFragment().apply {
            arguments = Bundle().apply { putBoolean(IN_PREVIEW, inPreview) }
        }
    }
}
