/*
 * Builds LiveData observers for a fullscreen pair: the first element is the on/off flag and the
 * second is the item being shown. Entering fullscreen pins the follow-read container to the bottom
 * and forces landscape. It then moves either the item's own view (template 2 or live-wall rooms)
 * or the PPT container into the fullscreen container. Leaving fullscreen reverses each step: it
 * restores portrait, puts the follow-read container back under the room time text, and returns the
 * view according to the item's switchable status. The companion function holds all the logic, and
 * invoke only wraps it in an Observer.
 */
package com.baijiayun.liveuiee

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.utils.isLiveEETemplate2

class FullScreenObserverFactory(private val activity: LiveEERoomActivity) : () -> Observer<Pair<*, *>?> {
    companion object {
        fun forwardFullScreenState(activity: LiveEERoomActivity, fullScreen: Pair<*, *>?) {
            // A null pair is ignored, and first is cast to Boolean, so any other type there throws
            // ClassCastException.
            fullScreen?.let {
                val item = fullScreen.second
                if (fullScreen.first as Boolean) {
                    // Detaches the follow-read container from its top anchor and pins it 20dp
                    // above the parent's bottom.
                    if (activity.routerViewModel.isFollowReading) {
                        (activity.binding.activityLiveFollowReadContainer.layoutParams as ConstraintLayout.LayoutParams).run {
                            topToBottom = ConstraintLayout.LayoutParams.UNSET
                            bottomToBottom = 0
                            bottomMargin = getDp(20)
                        }                    }
                    // Only a portrait request is changed; any other requested orientation is left
                    // as it is.
                    if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                    // In template 2 and live-wall rooms the fullscreen target is the item's own
                    // view; otherwise it is the PPT container.
                    if (activity.routerViewModel.isLiveEETemplate2() || activity.routerViewModel.liveRoom.templateType == LPConstants.TemplateType.LIVE_WALL) {
                        val view = (item as Switchable?)?.view
                        // A view must leave its old parent before addView, or the framework throws
                        // IllegalStateException.
                        removeViewFromParent(view)
                        activity.binding.fullscreenContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    } else {
                        removeViewFromParent(activity.pptContainer)
                        activity.binding.fullscreenContainer.addView(activity.pptContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                } else {
                    // Puts the follow-read container back below the room time text with a 10dp
                    // bottom margin.
                    if (activity.routerViewModel.isFollowReading) {
                        (activity.binding.activityLiveFollowReadContainer.layoutParams as ConstraintLayout.LayoutParams).run {
                            topToBottom = activity.binding.roomTimeTv.id
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            bottomMargin = getDp(10)
                        }
                    }
                    if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    if (activity.routerViewModel.isLiveEETemplate2() || activity.routerViewModel.liveRoom.templateType == LPConstants.TemplateType.LIVE_WALL) {
                        // Clears the fullscreen container, then re-places the item by status:
                        // speak list, max screen (template 2 only, while live-wall goes to the
                        // main screen), or the main screen for every other status.
                        activity.binding.fullscreenContainer.removeAllViews()
                        (item as Switchable?)?.run {
                            when (switchableStatus) {
                                SwitchableStatus.SpeakList -> switchToSpeakList()
                                SwitchableStatus.MaxScreen -> {
                                    if (activity.routerViewModel.isLiveEETemplate2()) {
                                        switchToMaxScreen()
                                    } else {
                                        switchToMainScreen()
                                    }
                                }
                                else -> switchToMainScreen()
                            }
                        }
                    } else {
                        // Returns the PPT container to the interaction fragment container, then
                        // re-places the item; statuses not listed leave the item where it is.
                        removeViewFromParent(activity.pptContainer)
                        activity.binding.interactionFragmentContainer.addView(activity.pptContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        (item as Switchable?)?.run {
                            when (switchableStatus) {
                                SwitchableStatus.SpeakList -> switchToSpeakList()
                                SwitchableStatus.MainVideo -> switchToMainScreen()
                                SwitchableStatus.MaxScreen -> {
                                    // A placeholder item goes to the main screen only when the
                                    // current main video item is not a placeholder itself, and a
                                    // null mainVideoItem also passes the != true check.
                                    if (isPlaceholderItem && activity.routerViewModel.mainVideoItem?.isPlaceholderItem != true)
                                        switchToMainScreen()
                                    else switchToMaxScreen()
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new Observer bound to this activity.
     */
    override operator fun invoke() = Observer<Pair<*, *>?> { forwardFullScreenState(activity, it) }
}
