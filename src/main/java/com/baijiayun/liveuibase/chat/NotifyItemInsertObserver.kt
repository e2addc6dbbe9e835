/*
 * Builds an Int observer that tells the adapter a row was inserted at the posted position, then
 * updates the empty-list hint.
 */
package com.baijiayun.liveuibase.chat

import android.view.View

import androidx.lifecycle.Observer

class NotifyItemInsertObserver(
        private val fragment: ChatPadFragment
) : Function0<Observer<Int>> {
    override fun invoke(): Observer<Int> {
        return Observer { onChanged(fragment, it) }
    }

    fun onChanged(fragment: ChatPadFragment, integer: Int?) {
        if (integer != null) {
            fragment.messageAdapter.notifyItemInserted(integer)
            // The hint follows the view model's count, not the adapter's item count.
            fragment.binding.chatNoMessageTv.visibility = if (fragment.chatViewModel.count > 0) View.GONE else View.VISIBLE
        }
    }
}
