package com.baijiayun.liveshow.ui

import androidx.fragment.app.Fragment
import com.baijiayun.livebase.base.getViewModel
import com.baijiayun.liveshow.ui.chat.LiveShowChatFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityFeatureContainerBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityLiveShowBinding
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment
import com.baijiayun.liveshow.ui.toolbox.more.share.ShareDialogFragment
import com.baijiayun.livecore.models.livereward.LPRechargeOrderModel
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.user.LiveShowUserFragment
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RechargeDialogFragment
import com.baijiayun.liveshow.ui.toolbox.reward.fragment.CashFragment
import com.baijiayun.liveshow.ui.wxapi.LoadingDialog
import com.baijiayun.liveuibase.base.LiveRoomActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import wepay.WePay

/**
 * The host of the live-show rooms: the loading screen while entering, then the main video under
 * the controls (the chat and the bottom bar) and the header. The chat bar opens the message input,
 * the more button the share window.
 */
class LiveShowRoomActivity : LiveRoomActivity() {
    lateinit var binding: BjyShowActivityLiveShowBinding
    lateinit var featureBinding: BjyShowActivityFeatureContainerBinding
    val liveShowRoomViewModel: LiveShowRoomViewModel by lazy { getViewModel { LiveShowRoomViewModel(routerViewModel) } }
    private var subscribed = false

    override fun setContentView() {
        binding = BjyShowActivityLiveShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        featureBinding = BjyShowActivityFeatureContainerBinding.inflate(layoutInflater, binding.clearScreenContainer, true)
        routerViewModel.isSupportLiveShow = true
        addFragment(binding.fullContainer.id, LoadingPadFragment.newInstance())
        binding.backIv.setOnClickListener { showExitDialog() }
        featureBinding.openChatIv.setOnClickListener { routerViewModel.actionShowSendMessageFragment.value = "" }
        featureBinding.menuIv.setOnClickListener { showDialogFragment(ShareDialogFragment()) }
        featureBinding.giftMenuIv.setOnClickListener { showReward() }
        featureBinding.callManageIc.setOnClickListener { LiveShowUserFragment.newInstance().show(supportFragmentManager, "LiveShowUserFragment") }
        routerViewModel.showSpeakInviteDlg.observe(this) { if (it) showMessage(getString(R.string.bjy_show_speak_invited)) }
        routerViewModel.callUpWePay.observe(this) { payWithWePay(it) }
        routerViewModel.actionShowToastRes.observe(this) { showMessage(getString(it)) }
        routerViewModel.pptViewData.observe(this) { it.attachLiveRoom(routerViewModel.liveRoom) }
        routerViewModel.userCount.observe(this) { binding.topHeaderLayout.userCountTv.text = getString(R.string.bjy_show_user_count, it) }
    }

    private fun addFragment(containerId: Int, fragment: Fragment) {
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
        }
    }

    /** The room is entered: the loading screen goes, the video and the chat come. */
    override fun navigateToMain() {
        supportFragmentManager.findFragmentById(binding.fullContainer.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        addFragment(featureBinding.chatContainer.id, LiveShowChatFragment.newInstance())
        // the main video panel under the controls
        addFragment(binding.mainVideoContainer.id, com.baijiayun.liveshow.ui.mainvideopanel.MainVideoFragment.newInstance())
        // the PPT pane under the video; its PPT view shows the room's courseware once set up
        binding.pptContainer.visibility = android.view.View.VISIBLE
        addFragment(binding.pptContainer.id, com.baijiayun.liveshow.ui.ppt.LiveShowPPTFragment())
        if (!subscribed) {
            subscribed = true
            liveShowRoomViewModel.subscribe()
        }
    }

    /** The reward panel's view model, made (and observed) on the first open. */
    val rewardViewModel: RewardViewModel by lazy {
        getViewModel { RewardViewModel(routerViewModel) }.also { model ->
            model.notifyRecharge.observe(this) { showDialogFragment(RechargeDialogFragment(routerViewModel)) }
            model.notifyPhoneBind.observe(this) { showMessage(getString(R.string.bjy_show_bind_phone_first)) }
            model.notifyDismiss.observe(this) {
                supportFragmentManager.findFragmentById(binding.shopContainer.id)?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
            }
        }
    }

    /** The gift button: the cash amounts over the bottom bar, on the account's balance. */
    fun showReward() {
        refreshBalance()
        addFragment(binding.shopContainer.id, CashFragment(rewardViewModel))
    }

    private fun refreshBalance() {
        routerViewModel.liveRoom.liveShowVM.getAccountBalance(routerViewModel.rewardToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rewardViewModel.coinBalance.value = true to it / 100f }, { rewardViewModel.coinBalance.value = false to 0f })
    }

    /** A recharge order goes to WeChat Pay; its answer is told, and the balance asked again. */
    private fun payWithWePay(order: LPRechargeOrderModel) {
        val loading = LoadingDialog(this).also { it.show() }
        WePay.pay(order.orderId, order.amount) { code ->
            loading.dismiss()
            showMessage(getString(if (code == WePay.ERR_OK) R.string.bjy_show_pay_done else R.string.bjy_show_pay_not_done))
            refreshBalance()
        }
    }
}
