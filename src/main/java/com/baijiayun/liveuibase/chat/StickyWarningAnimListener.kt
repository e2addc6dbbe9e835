/*
 * Animator listener that hides the fragmentChatStickyOutOf3 warning view when its animation ends.
 */
package com.baijiayun.liveuibase.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding

class StickyWarningAnimListener(
        private val binding: FragmentPadChatListBinding
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE removes the view from layout once the warning finishes.
        binding.fragmentChatStickyOutOf3.visibility = View.GONE
    }
}
