/*
 * Manages the strip of speaker video tiles for a pad-style live room. It puts tiles into one of
 * two containers depending on discuss mode, caps how many show, and switches the strip between
 * hidden, normal and an enlarged single-tile layout. BaseSpeakFragment drives it through addView,
 * removeSwitchable, followReadStart and notifyLocalPlayableChange. After init, initSuccess
 * subscribes the companion handlers to speakListCount and interactiveIndex on routerViewModel, and
 * those handlers set visibility and layout. isInMax, showVideo and maxSize are the shared state,
 * and the tile count is republished after removals so the count handler reacts.
 */
package com.baijiayun.liveuiee.spealist

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.panel.BaseSpeakFragment
import com.baijiayun.liveuibase.ppt.PadPPTView
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.item.LocalItem
import com.baijiayun.liveuibase.speaklist.item.RemoteItem
import com.baijiayun.liveuibase.utils.isInDiscussMode
import com.baijiayun.liveuibase.utils.isLiveEETemplate2
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent
import com.baijiayun.liveuiee.R
import com.baijiayun.liveuiee.databinding.BjyEeFragmentPadSpeakersBinding

/**
 * 麦上选手列表
 */
class LiveEESpeakFragment : BaseSpeakFragment() {

    companion object {
        fun newInstance(): LiveEESpeakFragment {
            return LiveEESpeakFragment()
        }

        /**
         * Default cap on tiles; initSuccess lowers the instance's maxSize to 4 in discuss mode.
         */
        const val MAX_SIZE = 6

        /**
         * A null count is ignored. A count of zero outside discuss mode restores the default strip
         * through resetSwitchStatus. Any other count, or zero in discuss mode, lets template 2
         * re-check whether its single tile should be enlarged.
         */
        private fun onSpeakListCountChanged(fragment: LiveEESpeakFragment, count: Int?) {

            count ?: return

            if (count == 0 && !isInDiscussMode(fragment.routerViewModel)) {
                fragment.resetSwitchStatus()
            } else {
                if (fragment.routerViewModel.isLiveEETemplate2()) {
                    fragment.changeLayoutParams()
                }
            }
        }

        /**
         * In template 2 with exactly one tile and speakApplyStatus not 2, the strip goes straight
         * to the enlarged layout. Otherwise the container is re-added to speakContainer at
         * top-start with an 8dp margin, which expects the close handler to have detached it first.
         */
        private fun onOpenSwitchClick(fragment: LiveEESpeakFragment, view: View) {
            view.isSelected = true
            fragment.showVideo = true
            if (fragment.routerViewModel.isLiveEETemplate2() && (fragment.container as ViewGroup).childCount == 1
                && fragment.routerViewModel.speakApplyStatus.value != 2) {
                fragment.changeLayoutParams()
            } else {
                fragment.binding.speakContainer.run {
                    val lp = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.topMargin = getDp(8)
                    addView(fragment.container, lp)
                }
            }

            (fragment.container as ViewGroup).visibility = View.VISIBLE
            view.visibility = View.GONE
            fragment.binding.speaksSwitchIvClose.visibility = View.VISIBLE
        }

        /**
         * Hides and detaches the container and shows the open button in its place. isInMax is
         * cleared so that a later open or count change can enlarge the tile again.
         */
        private fun onCloseSwitchClick(fragment: LiveEESpeakFragment, view: View) {
            view.isSelected = false
            fragment.showVideo = false
            (fragment.container as ViewGroup).visibility = View.GONE
            removeViewFromParent(fragment.container as ViewGroup)
            fragment.binding.speaksSwitchIvOpen.apply {
                visibility = View.VISIBLE
                isSelected = true
            }
            view.visibility = View.GONE
            fragment.isInMax = false
        }

        /**
         * In discuss mode this handler does nothing. Otherwise it shows the tiles, or only the
         * open button when the user closed them, in the allowed state. That state is a second
         * element of "chat" in template 2, or a first element of 0 in other templates. Any other
         * state hides both the container and the open button.
         */
        private fun onSpeakStatusChanged(fragment: LiveEESpeakFragment, entry: Pair<*, *>?) {
            entry ?: return
            if (isInDiscussMode(fragment.routerViewModel)) {
                return
            }

            if (fragment.routerViewModel.isLiveEETemplate2()) {
                if (entry.second == "chat") {
                    if (fragment.showVideo) {
                        (fragment.container as ViewGroup).visibility = View.VISIBLE
                    } else {
                        fragment.binding.speaksSwitchIvOpen.visibility = View.VISIBLE
                    }
                } else {
                    (fragment.container as ViewGroup).visibility = View.GONE
                    fragment.binding.speaksSwitchIvOpen.visibility = View.GONE
                }
            } else {
                // The first element is read as a Number, so a value of another type fails the cast
                // here.
                if ((entry.first as Number).toInt() == 0) {
                    if (fragment.showVideo) {
                        (fragment.container as ViewGroup).visibility = View.VISIBLE
                    } else {
                        fragment.binding.speaksSwitchIvOpen.visibility = View.VISIBLE
                    }
                } else {
                    (fragment.container as ViewGroup).visibility = View.GONE
                    fragment.binding.speaksSwitchIvOpen.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Holds the binding only between init and onDestroyView; reading binding outside that span
     * throws through the !! in the getter.
     */
    private var _binding: BjyEeFragmentPadSpeakersBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolves getSpeakContainer once, so the container chosen by discuss mode at first access is
     * kept for the fragment's life.
     */
    private val container: ViewGroup by lazy {
        speakContainer
    }

    /**
     * Width is 30% of the screen and height keeps 16:9. On a 1920 px screen this gives 576 px wide
     * and 576 / (16/9) = 324 px tall. The same LayoutParams instance is handed to every tile.
     */
    private val speakParams: ViewGroup.LayoutParams by lazy {
        val screenWidth = (DisplayUtils.getScreenWidthPixels(contextReference) * 0.3).toInt()
        ViewGroup.LayoutParams(screenWidth, (screenWidth / (16 / 9f)).toInt())
    }

    /**
     * True while template 2 shows its only tile enlarged at 200x112dp inside the container.
     */
    private var isInMax: Boolean = false
    /**
     * Remembers whether the user left the tiles open, so status changes know whether to show the
     * tiles or just the open button.
     */
    private var showVideo: Boolean = true

    private var maxSize = MAX_SIZE


    override fun init(view: View) {
        super.init(view)
        _binding = BjyEeFragmentPadSpeakersBinding.bind(view)

        // Gives the tile count a starting value of 0 before initSuccess attaches the count
        // observer.
        routerViewModel.speakListCount.setValue(0)

        binding.speaksSwitchIvClose.setOnClickListener {
            onCloseSwitchClick(this, it)
        }
        binding.speaksSwitchIvOpen.setOnClickListener {
            onOpenSwitchClick(this, it)
        }
    }

    override fun supportExtMedia(): Boolean {
        return false
    }

    /**
     * maxSize is set before the observers are attached, so the first handler calls already see the
     * discuss-mode cap.
     */
    override fun initSuccess() {
        super.initSuccess()
        if (isInDiscussMode(routerViewModel)) {
            maxSize = 4
        }
        routerViewModel.speakListCount.observe(this) { onSpeakListCountChanged(this, it) }
        routerViewModel.interactiveIndex.observe(this) { onSpeakStatusChanged(this, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * For follow-reading, drops every tile except the presenter and the local user, then
     * republishes the count.
     */
    override fun followReadStart() {
        takeItemActions(positionHelper.removeAllItemExcludePresenterAndMe())
        routerViewModel.speakListCount.setValue(container.childCount)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_ee_fragment_pad_speakers
    }


    override fun getSpeakContainer(): ViewGroup {
        return if (isInDiscussMode(routerViewModel)) binding.videoGridLayer
        else binding.fragmentSpeakersContainer
    }

    /**
     * In discuss mode, tiles fill their grid cell. An enlarged template 2 tile is 200x112dp unless
     * speakApplyStatus is 2. All other tiles get the shared speakParams.
     */
    override fun getSpeakLayoutParams(): ViewGroup.LayoutParams {
        if (isInDiscussMode(routerViewModel)) {
              return ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT
              )
        }
        return if (isInMax && routerViewModel.speakApplyStatus.value != 2) {
            ViewGroup.LayoutParams(getDp(200), getDp(112))
        } else {
            speakParams
        }
    }

    /**
     * A view that is not in the container is detached from wherever it is and posted to
     * removeMainVideo. Otherwise it is removed from the container, and if tiles remain while
     * positionHelper still holds more than maxSize items, the container is refilled from that
     * list. For example, with maxSize 6 and 8 items, removing one refills up to 6 tiles.
     */
    override fun removeSwitchable(switchable: Switchable) {
        LPLogger.d(TAG, "removeSwitchable:${switchable.identity}--type:${switchable.switchableType}")
        if (container.indexOfChild(switchable.view) == -1) {
            switchable.removeSwitchableFromParent()
            LPLogger.d(TAG, "addView speakContainer: remove--${switchable.identity}:${container.childCount}")
            routerViewModel.removeMainVideo.setValue(switchable)
        } else {
            container.removeView(switchable.view)
            LPLogger.d(TAG, "addView speakContainer: remove--${switchable.identity}:${container.childCount}")
            if (container.childCount != 0) {
                // too many speakers: rebuild the visible list up to maxSize
                if (positionHelper.getSpeakItems().size > maxSize) {
                    container.removeAllViews()
                    positionHelper.getSpeakItems().forEach {
                        // The presenter item currently used as the main video stays out of the
                        // strip.
                        if (it.itemType == SpeakItemType.Presenter) {
                            if (routerViewModel.mainVideoItem == it) {
                                return@forEach
                            }
                        }
                        // Stops at maxSize and never puts a PadPPTView into the strip.
                        if (container.childCount >= maxSize || it is PadPPTView) return@forEach

                        (it as Switchable).run {
                            removeSwitchableFromParent()
                            container.addView(this.view, speakLayoutParams)
                            LPLogger.d(TAG, "addView speakContainer:${switchable.switchableType}---${switchable.switchableStatus}---${switchable.identity}:${container.childCount}")
                            if (switchable is RemoteItem) {
                                LPLogger.e(TAG, "addView speakContainer:${switchable.isPresenterVideo()}:${container.childCount}")
                            }
                            checkShowUserName()
                        }
                    }
                }
            }
        }

        // Published on both branches so the count handler can reset or re-layout the strip.
        routerViewModel.speakListCount.setValue(container.childCount)
    }

    /**
     * Rejects a new tile once maxSize is reached. During follow-reading, remote items other than
     * presenter video are rejected too. This method does not republish speakListCount.
     */
    override fun addView(view: View, index: Int, switchable: Switchable) {
        LPLogger.d(TAG, "addView speakContainer:${switchable.switchableType}---${switchable.switchableStatus}---${switchable.identity}:${container.childCount}")
        if (container.childCount >= maxSize) {
            LPLogger.e(TAG, "error, most 6 children")
            return
        }

        if (routerViewModel.isFollowReading) {
            if (switchable is RemoteItem && !switchable.isPresenterVideo()) {
                return
            }
        }

        // An index of -1 appends. Larger indexes are clamped to the end, so with 3 tiles an index
        // of 5 inserts at 3.
        if (index == -1) {
            container.addView(view, speakLayoutParams)
        } else {
            val i = if (container.childCount < index) container.childCount else index
            container.addView(view, i, speakLayoutParams)
        }
        LPLogger.d(TAG, "addView speakContainer:${switchable.switchableType}---${switchable.switchableStatus}---${switchable.identity}:${container.childCount}")
        checkShowUserName()
    }

    /**
     * User names are shown on every tile but a single one that fills the area (template 2's
     * enlarged tile), which goes without a label.
     */
    private fun checkShowUserName() {
        // When isInMax is set and at most one tile is in the container, names are hidden on every
        // item positionHelper holds, not only on those in the container.
        if (container.childCount > 1 || !isInMax) {
            positionHelper.getSpeakItems().forEach {
                if (it is LocalItem) (it).showUserName(true)
                if (it is RemoteItem) (it).showUserName(true)
            }
        } else {
            positionHelper.getSpeakItems().forEach {
                if (it is LocalItem) (it).showUserName(false)
                if (it is RemoteItem) (it).showUserName(false)
            }
        }
    }

    /**
     * Only template 2 changes layout. The strip is enlarged when it is not already enlarged, holds
     * exactly one tile and speakApplyStatus is not 2. It shrinks back only when it is enlarged,
     * the tile count is not 1 and speakApplyStatus is 2. Other states leave the layout unchanged.
     */
    private fun changeLayoutParams() {
        if (!routerViewModel.isLiveEETemplate2()) {
            return
        }
        if (!isInMax && (container as ViewGroup).childCount == 1 && routerViewModel.speakApplyStatus.value != 2) {
            this.isInMax = true

            val lp = ConstraintLayout.LayoutParams(getDp(200), getDp(112))
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topMargin = getDp(8)

            removeViewFromParent(container as ViewGroup)
            binding.speakContainer.run {
                addView(container, lp)
            }
            (container as ViewGroup).getChildAt(0)?.let {
                removeViewFromParent(it)
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                (container as ViewGroup).addView(it, lp)
                LPLogger.e(TAG, "addView speakContainer:${(container as ViewGroup).childCount}")
                it.requestLayout()
            }
        } else if (isInMax && (container as ViewGroup).childCount != 1 && routerViewModel.speakApplyStatus.value == 2) {
            isInMax = false

            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topMargin = getDp(8)
            removeViewFromParent(container as ViewGroup)
            binding.speakContainer.run {
                addView(container, lp)
            }

        }
    }


    /**
     * Restores open, non-enlarged defaults and re-adds the container at top-start with
     * wrap_content size.
     */
    private fun resetSwitchStatus() {
        binding.speaksSwitchIvOpen.isSelected = true
        showVideo = true
        isInMax = false
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topMargin = getDp(8)
        removeViewFromParent(container)
        binding.speakContainer.run {
            addView(container, lp)
        }

        // Setting interactiveIndex to its own current value re-runs onSpeakStatusChanged, so
        // visibility is applied again for the restored showVideo.
        routerViewModel.interactiveIndex.setValue(routerViewModel.interactiveIndex.value)
        // These run after that handler, so the close button ends up visible and the open button
        // hidden whatever the handler chose.
        binding.speaksSwitchIvOpen.visibility = View.GONE
        binding.speaksSwitchIvClose.visibility = View.VISIBLE
    }

    /**
     * Looks up the local user's tile, taking audio from playable or, when that is null, from
     * whether the recorder has audio attached. When no tile exists and video or audio should
     * stream, the layout is re-checked before the tile is created. A null playable makes the item
     * refresh its own state; otherwise the explicit values are used.
     */
    override fun notifyLocalPlayableChange(shouldStreamVideo: Boolean, playable: Boolean?) {
        var item = positionHelper.getSpeakItemByIdentity(routerViewModel.liveRoom.currentUser.userId)
        val hasAudio = playable ?: routerViewModel.liveRoom.recorder.isAudioAttached

        if (item == null && (shouldStreamVideo || hasAudio)) {
            changeLayoutParams()
            item = createLocalPlayableItem()
        }

        if (item != null && item is LocalItem) {
            item.setShouldStreamVideo(shouldStreamVideo)
            takeItemActions(positionHelper.processItemActions(item))
            if (playable == null) {
                item.refreshPlayable()
            } else {
                item.refreshPlayable(shouldStreamVideo, playable)
            }
        }

    }
}
