/*
 * Builds a Boolean observer bound to the fragment that runs its success initialisation when true
 * arrives.
 */
package com.baijiayun.liveuibase.chat

import androidx.lifecycle.Observer

class NavigateToMainObserver(
        private val fragment: ChatPadFragment
) : Function0<Observer<Boolean>> {
    override fun invoke(): Observer<Boolean> {
        return Observer { onChanged(fragment, it) }
    }

    fun onChanged(fragment: ChatPadFragment, o: Boolean?) {
        // False and null are both ignored.
        if (o == true) {
            fragment.initSuccess()
        }
    }
}
