/*
 * Builds an observer that calls the fragment's initSuccess only on a true value; false and null
 * emissions are ignored.
 */
package com.baijiayun.liveuibase.panel

import androidx.lifecycle.Observer

internal class InteractiveFragmentNavigateToMainObserver(private val fragment: InteractiveFragment) :
    () -> Observer<Boolean> {
    override fun invoke(): Observer<Boolean> {
        return Observer<Boolean> { navigateToMain ->
            if (navigateToMain == true) {
                fragment.initSuccess()
            }
        }
    }
}
