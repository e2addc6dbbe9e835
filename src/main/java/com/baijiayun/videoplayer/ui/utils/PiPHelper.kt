/*
 * Moves a caller's video view out of its layout into a floating overlay window and later puts it
 * back. show stores the view and checks the overlay permission. If the permission is missing, a
 * dialog can open the system settings, and the host activity must forward its result to
 * onActivityResult. min then swaps a placeholder into the view's old slot, saves the old parent,
 * index and params as view tags, and shows the floating window. dismiss and max reverse this.
 * isInPiP guards both directions and gates a one-second timer that hides the controls after
 * AUTO_HIDE_TIME seconds without a touch.
 */
package com.baijiayun.videoplayer.ui.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutPipBinding
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.baijiayun.videoplayer.ui.widget.FloatingView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@SuppressLint("ClickableViewAccessibility")
class PiPHelper(private val activity: Activity, private val player: IBJYVideoPlayer) : DefaultLifecycleObserver {
    companion object {
        /**
         * Counted in ticks of the one-second timer below.
         */
        const val AUTO_HIDE_TIME = 6L
        /**
         * onActivityResult reacts only to this request code.
         */
        const val OVERLAY_PERMISSION_REQ_CODE = 66
        const val TAG = "PiPHelper"
    }

    private val am by lazy { activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
    private val placeholderView by lazy { View.inflate(activity, R.layout.bjy_base_pip_placeholder, null) }
    private val floatingView: FloatingView
    private val binding: BjyPbLayoutPipBinding
    /**
     * Captured before min forces background audio on, so max and the close button can use the
     * caller's original setting.
     */
    private val initialSupportBackgroundAudio: Boolean
    private var disposeOfAutoHide: Disposable? = null
    private var isClearScreen = false
    /**
     * Set by min and cleared by max, so repeated calls do not reparent the view twice. The timer
     * also reads it.
     */
    private var isInPiP = false
    /**
     * Updated by onStart and onStop once this object is registered as a lifecycle observer.
     */
    private var isForeground = true
    private var videoView: View? = null
    private var dialog: AlertDialog? = null

    init {
        val pipView = View.inflate(activity, R.layout.bjy_pb_layout_pip, null)
        floatingView = FloatingView(activity.applicationContext, pipView)
        floatingView.background = DrawableBuilder()
            .solidColor(activity.getColor(R.color.pb_half_black))
            .cornerRadius(10.dp)
            .build()

        DisplayUtils.setRoundCorner(floatingView, 10f.dp)

        binding = BjyPbLayoutPipBinding.bind(pipView)
        binding.closeIv.setOnClickListener {
            // 在后台且原本不支持后台播放时，关闭小窗即暂停
            if (!isForeground && !initialSupportBackgroundAudio) {
                player.pause()
            }
            dismiss()
        }
        binding.backIv.setOnClickListener {
            // 拉回主界面
            am.moveTaskToFront(activity.taskId, 1)
            for (rTask in am.appTasks) {
                if (rTask.taskInfo.id == activity.taskId) {
                    rTask.moveToFront()
                    break
                }
            }
            dismiss()
        }
        binding.playIv.setOnClickListener {
            // A selected icon means paused. The state is flipped first, then the player is driven
            // from the new state.
            binding.playIv.isSelected = !binding.playIv.isSelected
            if (binding.playIv.isSelected) {
                player.pause()
            } else {
                player.play()
            }
        }
        binding.playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags seek the player. Progress set by the time listener has
                    // fromUser false, so it does not feed back into seek.
                    player.seek(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        initialSupportBackgroundAudio = player.supportBackgroundAudio
        player.addOnPlayingTimeChangeListener { position, _ ->
            binding.playerSeekBar.progress = position
        }
        player.addOnPlayerStatusChangeListener {
            // Keeps the icon in sync with external changes: any status other than STATE_STARTED
            // shows the icon as selected (paused).
            binding.playIv.isSelected = it != PlayerStatus.STATE_STARTED
        }

        // Ticks every second, but the filter passes ticks only while floating. The counter
        // therefore grows only in PiP; for example, six untouched ticks reach AUTO_HIDE_TIME and
        // the controls hide.
        disposeOfAutoHide = Observable.interval(1, TimeUnit.SECONDS)
            .filter { isInPiP }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                noTouchTime++
                if (!isClearScreen && noTouchTime >= AUTO_HIDE_TIME) {
                    clearScreen(true)
                }
            }

        // Any touch shows the controls and restarts the count. Returning false leaves the event
        // unconsumed for other handlers.
        binding.root.setOnTouchListener { _, _ ->
            clearScreen(false)
            noTouchTime = 0
            false
        }
    }

    /**
     * Its initializer runs after the init block above, but the lambdas there that use it only run
     * later.
     */
    private var noTouchTime = 0

    /**
     * Records the state so the timer does not hide the controls again on every tick.
     */
    private fun clearScreen(isClearScreen: Boolean) {
        this.isClearScreen = isClearScreen
        val visibility = if (isClearScreen) View.GONE else View.VISIBLE
        binding.playIv.visibility = visibility
        binding.closeIv.visibility = visibility
        binding.backIv.visibility = visibility
        binding.playerSeekBar.visibility = visibility
    }

    /**
     * 调用此方法重新显示 view
     */
    private fun max(view: View?) {
        if (!isInPiP) return
        if (null == view) return
        isInPiP = false
        // The view is still inside the floating container and can have only one parent.
        removeViewFromParent(view)
        val indexOfParent = view.getTag(R.id.pip_index_of_parent)
        val parent = view.getTag(R.id.pip_parent)
        val childLayoutParams = view.getTag(R.id.pip_child_params)
        // The view is reattached only when min stored all three tags. If the view had no parent
        // when minimized, it stays detached.
        if (parent is ViewGroup && indexOfParent is Int && childLayoutParams is ViewGroup.LayoutParams) {
            // Removing the placeholder first frees the exact index the view held before.
            parent.removeView(placeholderView)
            parent.addView(view, indexOfParent, childLayoutParams)
        }
        if (view is BJYVideoView) {
            view.setComponentVisibility(View.VISIBLE)
            // Vertical playback fills the parent; otherwise the video is fitted inside it.
            if (BJYPlayerSDK.isVerticalPlayback())
                view.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT)
            else
                view.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
        }
        player.supportBackgroundAudio(initialSupportBackgroundAudio)
    }

    /**
     * 调用此方法将传入的 view 最小化，并保持播放
     */
    private fun min(view: View?) {
        if (isInPiP) return
        if (null == view) return
        isInPiP = true
        // Forced on while floating so playback can continue with the activity in the background.
        player.supportBackgroundAudio(true)
        // The seek bar uses the player's duration and position as Int, the same units the time
        // listener writes.
        binding.playerSeekBar.max = player.duration.toInt()
        binding.playerSeekBar.progress = player.currentPosition.toInt()
        val p = view.parent
        if (p is ViewGroup) {
            val indexOfParent = p.indexOfChild(view)
            if (indexOfParent != -1) {
                view.setTag(R.id.pip_index_of_parent, indexOfParent)
                view.setTag(R.id.pip_parent, p)
                view.setTag(R.id.pip_child_params, view.layoutParams)
                val place = placeholderView.findViewById<View>(R.id.iv)!!
                val placeLayoutParams = place.layoutParams as ConstraintLayout.LayoutParams
                // The placeholder image is sized by the parent's shape. For example, a 1920×1080
                // parent gets full width and half height, while a 1080×1920 parent gets half width
                // and full height.
                if (p.width > p.height) {
                    placeLayoutParams.matchConstraintPercentWidth = 1F
                    placeLayoutParams.matchConstraintPercentHeight = 0.5F
                } else {
                    placeLayoutParams.matchConstraintPercentWidth = 0.5F
                    placeLayoutParams.matchConstraintPercentHeight = 1F
                }
                // The placeholder is inserted at the view's index before the view is removed, so
                // the siblings keep their positions.
                p.addView(placeholderView, indexOfParent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                p.removeView(view)
            }
        }
        // The container is emptied so it holds only this view.
        binding.videoContainer.removeAllViews()
        binding.videoContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (view is BJYVideoView) {
            view.setComponentVisibility(View.GONE)
            view.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT)
        }
        showFloatingView()
    }

    private fun removeViewFromParent(view: View?) {
        if (null == view) return
        val parent = view.parent ?: return
        (parent as ViewGroup).removeView(view)
    }

    private fun showFloatingView() {
        if (floatingView.isShown) return
        // The x argument is the smaller screen side minus 212dp. For example, a 1080×2340 px
        // screen at density 3 gives 1080 − 636 = 444 px.
        floatingView.show(
            224.dp, 126.dp,
            Math.min(DisplayUtils.getScreenWidthPixels(activity), DisplayUtils.getScreenHeightPixels(activity)) - 212.dp,
            0
        )
    }

    fun dismiss() {
        if (floatingView.isShown) floatingView.dismiss()
        // max does nothing if the view is not currently minimized.
        max(videoView)
    }

    fun onActivityResult(req: Int, result: Int, data: Intent?) {
        if (req == OVERLAY_PERMISSION_REQ_CODE) {
            dialog?.dismiss()
            // The permission is checked again because the user may have left the settings screen
            // without granting it.
            if (!Settings.canDrawOverlays(activity)) {
                Toast.makeText(activity, activity.getString(R.string.bjy_player_floating_window_permission_toast), Toast.LENGTH_SHORT).show()
            } else {
                min(videoView)
            }
        }
    }

    private fun requestDrawOverLays() {
        if (!Settings.canDrawOverlays(activity)) {
            openOverlayDialog()
        } else {
            // With the permission already granted, the view is minimized at once and no dialog is
            // shown.
            min(videoView)
        }
    }

    private fun openOverlayDialog() {
        // The dialog is built once and reused on later requests.
        if (null == dialog) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.bjy_player_floating_window_tip))
            builder.setNegativeButton(activity.getString(R.string.bjy_player_open_later)) { dialog, _ -> // 用户取消窗口弹出
                dialog.dismiss()
            }
            builder.setPositiveButton(activity.getString(R.string.bjy_player_open_now)) { dialog, _ -> // 用户打开窗口弹出
                if (!Settings.canDrawOverlays(activity)) {
                    val overlayPermissionIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                    // Settings opens only if some activity resolves the intent; otherwise the
                    // dialog just closes.
                    if (overlayPermissionIntent.resolveActivity(activity.packageManager) != null) {
                        // The result arrives in the activity's onActivityResult, which has to call
                        // this class's onActivityResult.
                        activity.startActivityForResult(overlayPermissionIntent, OVERLAY_PERMISSION_REQ_CODE)
                    }
                }
                dialog.dismiss()
            }
            dialog = builder.create()
        }
        dialog?.show()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Closes the overlay and dialog and stops the timer, so no ticks arrive after destruction.
        if (floatingView.isShown) floatingView.dismiss()
        dialog?.dismiss()
        disposeOfAutoHide?.dispose()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }

    fun show(view: View) {
        // Stored so that a later permission result and dismiss act on the same view.
        this.videoView = view
        requestDrawOverLays()
    }
}
