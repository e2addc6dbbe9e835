package com.baijiayun.liveshow.ui

import androidx.fragment.app.Fragment
import com.baijiayun.livebase.base.getViewModel
import com.baijiayun.liveshow.ui.chat.LiveShowChatFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityFeatureContainerBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityLiveShowBinding
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment
import com.baijiayun.liveshow.ui.toolbox.more.share.ShareDialogFragment
import com.baijiayun.liveuibase.base.LiveRoomActivity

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
        routerViewModel.actionShowToastRes.observe(this) { showMessage(getString(it)) }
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
        if (!subscribed) {
            subscribed = true
            liveShowRoomViewModel.subscribe()
        }
    }
}
