package com.baijiayun.liveshow.ui

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveuibase.liveshow.coupon.CouponDialogFragment
import com.baijiayun.liveuibase.liveshow.like.LikeUI
import com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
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
import com.baijiayun.liveuibase.utils.enableStartClass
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
        (supportFragmentManager.findFragmentById(binding.fullContainer.id) as? LoadingPadFragment)?.let {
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
        joinSelling()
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

    // region The class start, the speak request, the lotteries, the toolbox windows and the clear screen

    /** The toolbox windows (web page, PK, Q&A, roll call) open on the room's toolbox layer. */
    override val toolboxWindowLayer: android.view.ViewGroup get() = binding.liveShowToolboxWindowLayer

    /** The lottery window plays in the lottery's animation place; the command lottery's bubble has its own. */
    override val lotteryContainerId: Int get() = binding.lotteryAnimContainer.id
    override val commandLotteryBubble: com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView get() = binding.lotteryContainer

    private var controlsObserved = false

    override fun observeSuccess() {
        super.observeSuccess()
        if (controlsObserved) {
            return
        }
        controlsObserved = true
        observeClassStart()
        observeSpeak()
        observeClearScreen()
    }

    /** Before the class, a user who may start it (the teacher) has the class-start button, as on the enterprise toolbar. */
    private fun observeClassStart() {
        binding.btnStartClass.setOnClickListener { routerViewModel.liveRoom.requestClassStart() }
        routerViewModel.isClassStarted.observe(this) {
            binding.btnStartClass.visibility = if (it != true && routerViewModel.liveRoom.enableStartClass()) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    /**
     * The speak button over the room's speak queue: a student raises the hand (lowers it while it
     * is up, leaves the stage while speaking), a teacher or assistant sees how many hands are up and
     * opens them; the answer to the student shows in the speak message.
     */
    private fun observeSpeak() {
        val liveRoom = routerViewModel.liveRoom
        if (liveRoom.isTeacherOrAssistant) {
            featureBinding.speakApplyIv.setOnClickListener { showDialogFragment(com.baijiayun.liveuibase.handsuplist.HandsUpListFragment()) }
            routerViewModel.updateTeacherSpeakButton.observe(this) { showSpeakApplyCount() }
            showSpeakApplyCount()
        } else {
            featureBinding.speakApplyIv.visibility = if (liveRoom.hasStudentRaise() && !liveRoom.roomInfo.isMockLive && !liveRoom.roomInfo.isPushLive) android.view.View.VISIBLE else android.view.View.GONE
            featureBinding.speakApplyIv.setOnClickListener { onSpeakApplyClicked() }
            routerViewModel.speakStatus.observe(this) { featureBinding.speakApplyIv.isSelected = it != 0 }
        }
        routerViewModel.speakMessage.observe(this) {
            featureBinding.speakMessage.text = it
            featureBinding.speakMessage.visibility = if (it.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    /** The raised hands' count beside the teacher's speak button; both go while no hand is up. */
    private fun showSpeakApplyCount() {
        val count = routerViewModel.liveRoom.speakQueueVM.applyList.size
        featureBinding.speakApplyIv.visibility = if (count > 0) android.view.View.VISIBLE else android.view.View.GONE
        featureBinding.speakApplyNumberTv.visibility = if (count > 0) android.view.View.VISIBLE else android.view.View.GONE
        featureBinding.speakApplyNumberTv.text = if (count > 99) "\u00b7\u00b7\u00b7" else count.toString()
    }

    private fun onSpeakApplyClicked() {
        val liveRoom = routerViewModel.liveRoom
        when (routerViewModel.speakStatus.value ?: 0) {
            0 -> {
                if (routerViewModel.isClassStarted.value != true) {
                    showMessage(getString(R.string.live_hand_up_error))
                    return
                }
                if (liveRoom.forbidRaiseHandStatus) {
                    showMessage(getString(R.string.live_forbid_raise_hand_tip))
                    return
                }
                routerViewModel.speakMessage.value = ""
                routerViewModel.speakStatus.value = 1
                liveRoom.speakQueueVM.requestSpeakApply(object : com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener {
                    override fun onTimeCountDown(current: Int, max: Int) {}

                    override fun onTimeOut() {
                        // Nobody answered in time: the hand goes down.
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        routerViewModel.speakStatus.value = 0
                        showMessage(getString(R.string.live_media_speak_apply_timeout))
                    }
                })
            }
            1 -> {
                liveRoom.speakQueueVM.cancelSpeakApply()
                routerViewModel.speakStatus.value = 0
            }
            // speaking: the main video panel stops this user's camera and microphone
            else -> routerViewModel.notifyLocalVideoChanged.value = false
        }
    }

    /** The controls go off the screen on a swipe (ClearScreenLayout); the exit text brings them back. */
    private fun observeClearScreen() {
        binding.clearScreenContainer.onClearChanged = { binding.exitClearedTv.visibility = if (it) android.view.View.VISIBLE else android.view.View.GONE }
        binding.exitClearedTv.setOnClickListener { binding.clearScreenContainer.clear(false) }
    }

    /** A touch that no view of the room took may be a swipe that clears the screen. */
    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        val taken = super.dispatchTouchEvent(ev)
        if (!taken && ::binding.isInitialized) {
            binding.clearScreenContainer.onUntakenTouch(ev)
        }
        return taken
    }
    // endregion

    // ---- Live selling: the shelf, likes, the explain card, the coupon pop-up and the gift effects ----

    /** The room's likes (the like button's taps, the count, the hearts), made once the room is entered. */
    private var likeUI: LikeUI? = null

    /**
     * Once entered: the explain card shows in its container while a product is explained; the
     * coupon pop-up waits over the room for the room's coupon, and the shelf button (for students
     * while the shelf is shown), the like button and the gifts with an effect are joined, once.
     */
    private fun joinSelling() {
        addFragment(binding.productExplainContainer.id, ShopExplainFragment.newInstance())
        if (likeUI != null) {
            return
        }
        // The loading screen leaving full_container is not yet done: the pop-up is added beside it.
        supportFragmentManager.beginTransaction().add(binding.fullContainer.id, CouponDialogFragment.newInstance()).commit()
        showShopMenu(routerViewModel.liveRoom.liveShowVM.isProductVisible)
        routerViewModel.actionProductVisible.observe(this) { showShopMenu(it) }
        featureBinding.shopMenuIv.setOnClickListener { routerViewModel.action2ProductList.value = null }
        val likes = LikeUI(routerViewModel.liveRoom)
        likeUI = likes
        val likeVisibility = if (likes.isSupportLiveLike()) View.VISIBLE else View.GONE
        featureBinding.likeMenuIv.visibility = likeVisibility
        featureBinding.likeCountTv.visibility = likeVisibility
        likes.countChangeListener = { featureBinding.likeCountTv.text = it.toString() }
        featureBinding.likeMenuIv.setOnClickListener { likes.addFavor(featureBinding.heartLayout, 0) }
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) likes.release() })
        routerViewModel.actionLiveGiftSend.observe(this) { showGiftEffect(it) }
        routerViewModel.actionMessageGift.observe(this) { showFloatingGift(it) }
    }

    /** Teachers and assistants keep the shelf button (their shelf shows or hides the shelf); students see it while shown. */
    private fun showShopMenu(visible: Boolean) {
        featureBinding.shopMenuIv.visibility = if (visible || routerViewModel.liveRoom.isTeacherOrAssistant) View.VISIBLE else View.GONE
    }

    /** The selling panels (the shelf, the coupon and reward lists) open in the room's shop container. */
    override fun showLiveShowPanel(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(binding.shopContainer.id, fragment).commitAllowingStateLoss()
    }

    /**
     * A gift with an effect, for everyone in the room: the effect's player shows it over the room
     * (the SVGA player's stand-in plays no animation: the gift's picture on its light), and when it
     * is over the next queued gift plays.
     */
    private fun showGiftEffect(gift: LPLiveRewardConfigModel) {
        val effect = SVGAImageView(this, null)
        effect.setBackgroundResource(R.drawable.bjy_pb_gift_light)
        effect.contentDescription = gift.name
        binding.dynamicGiftEffectsContainer.addView(effect, FrameLayout.LayoutParams(getDp(200), getDp(200), Gravity.CENTER))
        Glide.with(this).load(gift.imgUrl).into(effect)
        Observable.timer(GIFT_EFFECT_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                binding.dynamicGiftEffectsContainer.removeView(effect)
                liveShowRoomViewModel.giftAnimationEnd()
            }
    }

    /** A floating gift of the chat: the room's gift view pops it up with who sent it. */
    private fun showFloatingGift(gift: LPLiveRewardConfigModel) {
        binding.giftView.visibility = View.VISIBLE
        binding.giftView.setUserName(gift.senderName.orEmpty())
        binding.giftView.loadImage(gift.imgUrl.orEmpty())
        binding.giftView.startAnim()
    }
}

/** How long a gift's effect plays over the live-show room. */
private const val GIFT_EFFECT_MS = 3000L
