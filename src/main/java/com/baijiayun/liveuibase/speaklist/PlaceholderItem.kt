/*
 * A placeholder for the main video slot that carries no user or stream: it inflates an empty video
 * layout and reports itself as a presenter placeholder with no audio or video. Its only real
 * behavior is the option menu and the PPT/main-video switch. showOptionDialog builds a menu from
 * the full-screen state. Picking the max-screen entry goes to switchPPTVideoSync, which either
 * prompts a teacher or assistant through showSwitchDialog or switches locally through the base
 * class. onRemove dismisses whichever of the two dialogs the item still holds.
 */
package com.baijiayun.liveuibase.speaklist

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.utils.hideFunctionXunlong
import com.baijiayun.liveuibase.utils.isInDiscussMode
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

class PlaceholderItem(rootView: ViewGroup, routerViewModel: RouterViewModel) : BaseSwitchItem(routerViewModel),
    Playable {
    private var optionsDialog: Dialog? = null
    private var switchDialog: Dialog? = null
    /**
     * Casts lazily on first use, so rootView must belong to an Activity or that first access
     * throws ClassCastException.
     */
    val context: Activity by lazy { rootView.context as Activity }
    val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }
    /**
     * Inflated with attachToRoot false, so whoever shows the item must add container to a parent
     * itself.
     */
    var container: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.bjy_base_layout_item_video, rootView, false) as ViewGroup

    init {
        registerClickEvent(container)
        status = SwitchableStatus.MainVideo
    }

    private fun getString(res: Int): String {
        return context.getString(res)
    }

    private fun showSwitchDialog() {
        // The dialog needs a live LiveRoomBaseActivity; otherwise the method returns and no switch
        // happens at all, neither synced nor local.
        if (context !is LiveRoomBaseActivity ||
            context.isFinishing ||
            context.isDestroyed
        ) {
            return
        }
        // Held in switchDialog so onRemove can dismiss it when the item goes away.
        switchDialog = ThemeMaterialDialogBuilder(context!!)
            .title(getString(R.string.live_exit_hint_title))
            .content(getString(R.string.live_pad_sync_video_ppt))
            .positiveText(R.string.live_pad_switch_sync)
            .negativeText(R.string.live_pad_switch_local)
            .negativeColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_dialog_negative_text_color
                )
            )
            .onPositive { _, _ -> switch2MaxScreenSync() }
            .onNegative { _, _ -> switch2MaxScreenLocal() }
            .show()
    }

    private fun switch2MaxScreenLocal() {
        // Calls the base implementation explicitly; calling switchPPTVideoSync here would dispatch
        // to this class's override and re-enter the prompt logic.
        super.switchPPTVideoSync()
    }

    private fun switch2MaxScreenSync() {
        // The synced path first asks routerListener to switch for everyone (true), then does the
        // same local switch as the negative button.
        routerListener.requestPPTVideoSwitch(true)
        switch2MaxScreenLocal()
    }

    override val identity: String
        get() = ""
    override val isVideoStreaming: Boolean
        get() = false
    override val isAudioStreaming: Boolean
        get() = false
    override val isStreaming: Boolean
        get() = false
    override val itemType: SpeakItemType
        get() = SpeakItemType.Presenter
    override val isPlaceholderItem: Boolean
        get() = true
    override val view: ViewGroup
        get() = container
    /**
     * Each read builds a new empty LPUserModel, so two reads never return the same instance.
     */
    override val user: LPUserModel
        get() = LPUserModel()
    override val switchableType: SwitchableType
        get() = SwitchableType.MainItem

    override fun hasAudio(): Boolean {
        return false
    }

    override fun hasVideo(): Boolean {
        return false
    }

    /**
     * These are no-ops because a placeholder has no stream to refresh or stop.
     */
    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {}
    override fun refreshPlayable() {}
    override fun stopStreaming() {}
    override fun notifyAwardChange(award: Int) {}
    fun onRemove() {
        optionsDialog?.apply {
            if (isShowing) dismiss()
        }

        switchDialog?.apply {
            if (isShowing) dismiss()
        }
    }

    override fun showOptionDialog() {
        // No menu is shown in discuss mode or when the room hides this function.
        if (isInDiscussMode(routerListener) || routerListener.liveRoom.hideFunctionXunlong()) {
            return
        }
        val optionItemTexts = ArrayList<String>()
        // switchableType is always MainItem here, so outside full screen the full-screen entry is
        // always offered. In full screen the menu is only [exit full screen]; otherwise it is
        // [full screen] plus [max screen] when switching is allowed.
        if (isInFullScreen()) {
            optionItemTexts.add(getString(R.string.live_full_screen_exit))
        } else if (switchableType != SwitchableType.SpeakItem) {
            optionItemTexts.add(getString(R.string.bjy_base_full_screen))
        }
        if (!isInFullScreen() && canSwitchPPTAndMainVideo()) {
            optionItemTexts.add(getString(R.string.live_max_screen))
        }
        if (!context.isFinishing && optionItemTexts.isNotEmpty()) {
            optionsDialog = ThemeMaterialDialogBuilder(context!!)
                .items(optionItemTexts as List<CharSequence>)
                .itemsCallback { dialog, itemView, position, text ->
                    if (!context.isFinishing && !context.isDestroyed) {
                        // The chosen entry is recognised by comparing its text with the string
                        // resources, so the three labels must stay distinct.
                        if (getString(R.string.live_max_screen) == text.toString()) {
                            switchPPTVideoSync()
                        } else if (getString(R.string.bjy_base_full_screen) == text.toString()) {
                            switchToFullScreen(true)
                        } else if (getString(R.string.live_full_screen_exit) == text.toString()) {
                            switchToFullScreen(false)
                        }
                        // The dismiss sits inside the liveness check, so a tap while the activity
                        // is finishing does nothing.
                        dialog.dismiss()
                    }
                }
                .show()
        }
    }

    override fun switchPPTVideoSync() {
        // The sync prompt needs all three: sync enabled, a class or group teacher or assistant,
        // and a started class; any other case switches only locally.
        if (liveRoom.isSyncPPTVideo && (liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant) && liveRoom.isClassStarted) {
            showSwitchDialog()
        } else {
            switch2MaxScreenLocal()
        }
    }
}
