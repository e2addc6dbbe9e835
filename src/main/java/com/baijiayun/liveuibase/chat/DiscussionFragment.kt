/*
 * Pad fragment that embeds a ChatPadFragment in its discussion container and gives it an exit
 * button wired to an optional close callback.
 */
package com.baijiayun.liveuibase.chat

import android.view.View
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment

class DiscussionFragment(private val closeCallBack: (() -> Unit)? = null) : BasePadFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_discussion
    }

    override fun init(view: View) {
        super.init(view)
        view.run {
            val chatFragment = ChatPadFragment()
            addFragment(R.id.discussion_container, chatFragment)
            // When no callback was passed, tapping exit does nothing.
            requireViewById<View>(R.id.iv_discussion_exit).setOnClickListener {
                closeCallBack?.invoke()
            }
        }

    }


}
