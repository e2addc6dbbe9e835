/*
 * Shows a student's lottery result once the egg animation ends. init binds the layout, wires both
 * close buttons and starts a LotteryAnimFragment in layoutContainer. When that animation is
 * dismissed, showResult reads the draw the router holds at that moment. It hides the animation
 * container and fills lotteryResultContainer with either the nobody-won layout or the content
 * layout and its winner rows.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyFragmentLotteryBinding
import com.baijiayun.liveuibase.databinding.BjyItemLotteryBinding
import com.baijiayun.liveuibase.databinding.BjyLayoutLotteryContentBinding
import com.baijiayun.liveuibase.databinding.BjyLayoutLotteryEmptyBinding

/**
 * The lottery window of a student: the egg animation plays first, then the draw the router holds
 * (action2Lottery) shows: this user's win, or the winners when this user did not win, or that
 * nobody won. Close and the button take the window away through actionCloseFragmentWithAnim.
 */
class LotteryFragment : BasePadFragment() {
    private lateinit var binding: BjyFragmentLotteryBinding

    override fun getLayoutId(): Int {
        return R.layout.bjy_fragment_lottery
    }

    override fun init(view: View) {
        binding = BjyFragmentLotteryBinding.bind(view)
        binding.ivClose.setOnClickListener { close() }
        binding.btnSubmit.setOnClickListener { close() }
        val animFragment = LotteryAnimFragment()
        animFragment.setAnimListener(object : LotteryAnimFragment.AnimListener {
            override fun onAnimDismiss() {
                // The draw is read when the animation ends, not when the window opens, so a null
                // value then shows nothing and leaves the animation container in place.
                showResult(routerViewModel.action2Lottery.value)
            }
        })
        addFragment(R.id.layoutContainer, animFragment)
    }

    private fun showResult(result: LPLotteryResultModel?) {
        // A null view means the fragment's view was torn down before the animation finished, so
        // the stale binding is left alone.
        if (result == null || view == null) {
            return
        }
        binding.layoutContainer.visibility = View.GONE
        binding.lotteryContentLayout.visibility = View.VISIBLE
        val container = binding.lotteryContentLayout.findViewById<FrameLayout>(R.id.lotteryResultContainer)!!
        // Clearing first keeps a second call from stacking another result under the first.
        container.removeAllViews()
        val inflater = LayoutInflater.from(contextReference)
        // A null winner list is treated like an empty one and shows the nobody-won text with the
        // gift name.
        val winners = result.winnerList.orEmpty()
        if (winners.isEmpty()) {
            val empty = BjyLayoutLotteryEmptyBinding.inflate(inflater, container, true)
            empty.tv.text = getString(R.string.bjy_base_lottery_nobody_won, result.giftName)
            return
        }
        val content = BjyLayoutLotteryContentBinding.inflate(inflater, container, true)
        val me = routerViewModel.liveRoom.currentUser
        // Winners are matched by user number: a winner whose number equals this user's number
        // shows the won tip and this user's name; otherwise the name line is hidden.
        if (winners.any { it.number == me.number }) {
            content.tvLotteryTip.text = getString(R.string.bjy_base_lottery_won, result.giftName)
            content.tvNickname.text = me.name
        } else {
            content.tvLotteryTip.text = getString(R.string.bjy_base_lottery_not_won, result.giftName)
            content.tvNickname.visibility = View.GONE
        }
        // Every winner gets a row in both cases, this user included when they won, each with the
        // same gift name.
        for (winner in winners) {
            val item = BjyItemLotteryBinding.inflate(inflater, content.llContainer, true)
            item.tvUserName.text = winner.name
            item.tvGiftName.text = result.giftName
        }
    }

    private fun close() {
        // The router's observers take the window away; this fragment does not remove itself.
        routerViewModel.actionCloseFragmentWithAnim.value = this
    }
}
