/*
 * Observer that acts only when the class-start value is true. It hides and stops the countdown
 * view, then calls onClassStart on the owner activity. A false value does nothing.
 */
package com.baijiayun.liveuibase.base

import android.view.View
import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.LiveCountdownView

class ClassStartObserverProvider constructor(private val owner: LiveRoomActivity) : () -> Observer<Boolean> {
    override fun invoke() = Observer<Boolean> { onClassStartChanged(it) }

    private fun onClassStartChanged(hasStarted: Boolean) {
            if (hasStarted) {
                // The !! requires the activity layout to contain the countdown view, otherwise
                // this throws a NullPointerException.
                val countdownView = owner.findViewById<LiveCountdownView>(R.id.activity_live_countdown_view)!!
                countdownView.visibility = View.GONE
                countdownView.stopCountDown()
                owner.onClassStart()
            }
    }
}
