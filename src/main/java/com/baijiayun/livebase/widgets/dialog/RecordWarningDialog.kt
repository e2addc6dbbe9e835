/*
 * Shows a modal warning that counts down five seconds on its confirm text, then dismisses itself
 * and finishes the host activity; tapping the text does the same at once. generateWindowParams
 * sizes and dims the window, onViewCreated styles the container and starts the timer, and
 * onDestroyView disposes the timer so no ticks reach the binding after the view is gone.
 */
package com.baijiayun.livebase.widgets.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.databinding.BjyBaseRecordWarningDialogBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RecordWarningDialog : BaseDialogFragment2<BjyBaseRecordWarningDialogBinding>() {
    private var disposeOfTimer: Disposable? = null
    /**
     * Yields null when there is no dialog or window; otherwise edits the window's current
     * attributes in place, OR-ing FLAG_DIM_BEHIND into the existing flags so the 0.5 dim applies.
     */
    override fun generateWindowParams(): WindowManager.LayoutParams? {
        return dialog?.run{
            window?.let {
                it.attributes?.apply {
                    dimAmount = 0.5F
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    width = getDp(260)
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                }
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BjyBaseRecordWarningDialogBinding {
        return BjyBaseRecordWarningDialogBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposeOfTimer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.background = DrawableBuilder()
            .cornerRadius(getDp(12))
            .solidColor(Color.WHITE)
            .build()
        dialog?.setCanceledOnTouchOutside(false)
        // Together with the outside-touch setting this blocks back presses too, so only the
        // countdown or a tap closes the dialog.
        isCancelable = false
        binding.confirmTv.text = getString(R.string.bjy_base_record_warning_exit, 5)
        // Count down from 5 and close the host activity when the countdown ends
        disposeOfTimer = Observable.interval(1L, TimeUnit.SECONDS).take(5L)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
            // interval emits 0 through 4, so 4 - it shows 4, 3, 2, 1, 0 after the initial 5; for
            // example, the third tick (it = 2) shows 2.
            binding.confirmTv.text =
                getString(R.string.bjy_base_record_warning_exit, 4 - it)
            if (it == 4L) {
                RxUtils.dispose(disposeOfTimer)
                dismissAllowingStateLoss()
                activity?.finish()
            }
        }
        // A tap skips the remaining countdown but takes the same exit path: stop the timer,
        // dismiss, finish the activity.
        binding.confirmTv.setOnClickListener {
            RxUtils.dispose(disposeOfTimer)
            dismissAllowingStateLoss()
            activity?.finish()
        }
    }
}
