/*
 * Shows a full-screen loading page that swallows touches meant for views behind it, offers a back
 * button that finishes the host activity, and animates a progress bar as launch steps are
 * reported. init must run before onLaunchSteps, because it sets the progress bar that
 * onLaunchSteps reads.
 */
package com.baijiayun.liveshow.ui.loading

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBinding
import com.baijiayun.liveuibase.base.BasePadFragment

class LoadingPadFragment : BasePadFragment() {

    private lateinit var progressBar: ProgressBar

    companion object {
        fun newInstance(): LoadingPadFragment {
            return LoadingPadFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.bjy_show_fragment_loading_pad

    @SuppressLint("ClickableViewAccessibility")
    override fun init(view: View) {
        super.init(view)
        BjyShowFragmentLoadingPadBinding.bind(view).apply {
            lifecycleOwner = this@LoadingPadFragment
            loadingFragment = this@LoadingPadFragment
        }
        progressBar = view.findViewById<ProgressBar>(R.id.fragment_loading_pb)!!
        // Consume all touches so they don't reach the views behind the loading screen
        view.setOnTouchListener { _, _ ->
            true
        }
        requireView().findViewById<ImageView>(R.id.fragment_loading_back)!!.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Kept between calls so that a new step can cancel an animation that is still running.
     */
    private var animator: ObjectAnimator? = null
    fun onLaunchSteps(step: Int, total: Int) {
        // Starts from the bar's current value, so a cancelled animation carries on from where it
        // stopped instead of jumping back.
        val progress = progressBar.progress
        // Integer percent of the launch done: step 1 of 4 gives 25, and step 1 of 3 truncates to
        // 33.
        val cur = (100 * step / total)
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = ObjectAnimator.ofInt(progressBar, "progress", progress, cur).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
        }
        animator?.start()
        if (step == 2) {
            // A missing partner config or field falls back to 1, which hides the support row; only
            // 0 shows it.
            val hideTechSupport = routerViewModel.liveRoom.partnerConfig?.hideBJYSupportMessage?:1
            requireView().findViewById<LinearLayout>(R.id.tv_fragment_loading_tech_support)
                ?.visibility = if (hideTechSupport == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns a single flag shared by the whole SDK.
     */
    fun showTechSupport():Boolean = LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT
}
