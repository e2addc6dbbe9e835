/*
 * Builds an Int observer that refreshes the single adapter row at the posted position. Null values
 * are ignored.
 */
package com.baijiayun.liveuibase.chat

import androidx.lifecycle.Observer

class NotifyItemChangeObserver(
        private val fragment: ChatPadFragment
) : Function0<Observer<Int>> {
    override fun invoke(): Observer<Int> {
        return Observer { onChanged(fragment, it) }
    }

    fun onChanged(fragment: ChatPadFragment, integer: Int?) {
        if (integer != null) {
            fragment.messageAdapter.notifyItemChanged(integer)
        }
    }
}
