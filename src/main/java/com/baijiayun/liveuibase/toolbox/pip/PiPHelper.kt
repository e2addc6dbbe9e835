/*
 * Moves a caller's video view out of its layout into a floating overlay window and back, leaving a
 * placeholder in the slot it vacated. show() stores the view and either asks for overlay
 * permission through a dialog that opens system settings, or calls min() straight away;
 * onActivityResult() resumes min() once permission is granted. min() and max() flip the view
 * model's PiP flag and use view tags to remember the original parent, index and layout params. A
 * one-second timer hides the close and back buttons after six idle seconds in PiP, and destroy()
 * stops it.
 */
package com.baijiayun.liveuibase.toolbox.pip

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPipBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.videoplayer.ui.widget.FloatingView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@SuppressLint("ClickableViewAccessibility")
class PiPHelper(private val activity: AppCompatActivity,
                private val routerViewModel: RouterViewModel) {
    /**
     * Used only by the back button, to bring this activity's task to the front.
     */
    private val am by lazy {
        activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    /**
     * One placeholder, inflated once and reused, that fills the video's slot while the video is in
     * the floating window.
     */
    private val placeholderView by lazy {
        View.inflate(activity, R.layout.bjy_base_pip_placeholder, null)
    }

    private lateinit var floatingView: FloatingView
    private var videoView: View? = null
    private lateinit var binding: BjyBaseLayoutPipBinding

    private var dialog: AlertDialog? = null
    private var disposeOfAutoHide: Disposable? = null

    private var isClearScreen = false
    /**
     * Seconds since the last touch on the floating content, counted only while in PiP.
     */
    private var noTouchTime = 0

    companion object {
        const val AUTO_HIDE_TIME = 6L
        const val OVERLAY_PERMISSION_REQ_CODE = 66
        const val TAG = "PiPHelper"
    }

    init {
        val view = View.inflate(activity, R.layout.bjy_base_layout_pip, null)
        floatingView = FloatingView(activity.applicationContext, view)
        floatingView.setBackground(DrawableBuilder().solidColor(activity.getColor(R.color.base_half_black)).cornerRadius(10.dp).build())
        DisplayUtils.setRoundCorner(floatingView, 10F.dp)
        // Bound to the same inflated view that the floating window shows, so these listeners act
        // on the window's content.
        binding = BjyBaseLayoutPipBinding.bind(view)
        // Leaving PiP is only signalled through the view model here; this listener does not
        // dismiss the window itself.
        binding.closeIv.setOnClickListener {
            routerViewModel.actionShowPiP.value = false to it
            routerViewModel.changeAspectRatio.value = Unit
        }
        binding.backIv.setOnClickListener {
            // The task is moved with its home stack first, then the matching AppTask is found by
            // id and moved forward as well.
            am.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            for (task in am.appTasks) {
                if (task.taskInfo.id == activity.taskId) {
                    task.moveToFront()
                    break
                }
            }

            routerViewModel.actionShowPiP.value = false to it
            routerViewModel.changeAspectRatio.value = Unit
        }
        // While in PiP, hide the controls after AUTO_HIDE_TIME seconds without touches
        disposeOfAutoHide = Observable.interval(1, TimeUnit.SECONDS)
            .filter { routerViewModel.isInPiP() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The count pauses, but does not reset, while not in PiP. After a touch at 0 s,
                // the sixth tick makes it 6 and hides the buttons; the flag check stops later
                // ticks from hiding them again.
                noTouchTime += 1
                if (!isClearScreen && noTouchTime >= AUTO_HIDE_TIME) {
                    clearScreen(true)
                }
            }

        // Returning false lets the touch reach the buttons and the window's own handling.
        binding.root.setOnTouchListener { _, _ ->
            clearScreen(false)
            noTouchTime = 0
            return@setOnTouchListener false
        }
    }

    /**
     * true hides both buttons and false shows them; the stored flag is what the timer checks.
     */
    private fun clearScreen(isClearScreen: Boolean) {
        this.isClearScreen = isClearScreen
        binding.closeIv.isVisible = !(isClearScreen && true)
        binding.backIv.isVisible = !(isClearScreen && true)
    }

    /**
     * Does nothing unless in PiP with a view. If any saved tag is missing or of the wrong type,
     * the view is left detached.
     */
    private fun max(view: View?) {
        if (!routerViewModel.isInPiP() || view == null) return
        routerViewModel.setInPiP(false)
        view.removeViewFromParent()
        val indexOfParnet = view.getTag(R.id.pip_index_of_parent)
        val parent = view.getTag(R.id.pip_parent)
        val params = view.getTag(R.id.pip_child_params)
        if (parent != null && parent is ViewGroup && indexOfParnet is Int && params is ViewGroup.LayoutParams) {
            // The placeholder comes out first so the saved index points at the original slot
            // again.
            parent.removeView(placeholderView)
            parent.addView(view, indexOfParnet, params)
        }
    }

    private fun min(view: View?) {
        // Does nothing if already in PiP or the view is null.
        if (routerViewModel.isInPiP() || view == null) return
        routerViewModel.setInPiP(true)
        // A parent that is not a View gives null, so no tags are saved and max() cannot put the
        // view back.
        val parent = if (view.parent is View) view.parent as ViewGroup else null
        parent?.let {
            val indexOfParent = parent.indexOfChild(view)
            if (indexOfParent != -1) {
                // Remember where the video came from so max() can put it back
                view.setTag(R.id.pip_index_of_parent, indexOfParent)
                view.setTag(R.id.pip_parent, parent)
                view.setTag(R.id.pip_child_params, view.layoutParams)
                val placeholderImageView = placeholderView.findViewById<View>(R.id.iv)!!
                (placeholderImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Example: a 1920x1080 parent gives the placeholder image full width and half
                    // height, and a 1080x1920 parent gives half width and full height.
                    if (parent.width > parent.height) {
                        matchConstraintPercentWidth = 1f
                        matchConstraintPercentHeight = 0.5f
                    } else {
                        matchConstraintPercentWidth = 0.5f
                        matchConstraintPercentHeight = 1f
                    }
                }
                // Added at the video's index before the video is removed, so sibling order is
                // unchanged.
                parent.addView(placeholderView, indexOfParent, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                parent.removeView(view)
            }
        }
        // Cleared so the container holds only this video.
        binding.videoContainer.removeAllViews()
        binding.videoContainer.addView(view, MATCH_PARENT, MATCH_PARENT)
        showFloatingView()
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun openOverlayDialog() {
        // Built once, then reused on later requests.
        if (dialog == null) {
            dialog = AlertDialog.Builder(activity).apply {
                setMessage(activity.getString(R.string.bjy_base_floating_window_tip))
                setNegativeButton(activity.getString(R.string.bjy_base_open_later)) { dialog, _ ->
                    dialog.dismiss()
                }
                setPositiveButton(activity.getString(R.string.bjy_base_open_now)) { dialog, _ ->
                    if (!Settings.canDrawOverlays(activity)) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${activity.packageName}")
                        )
                        // Settings opens only if some activity resolves the intent. The result
                        // arrives through onActivityResult() with code 66.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE)
                        }
                    }
                    dialog.dismiss()
                }
            }.create()
        }
        dialog?.show()
    }

    private fun requestDrawOverLays() {
        if (!Settings.canDrawOverlays(activity)) {
            openOverlayDialog()
        } else {
            min(videoView)
        }
    }

    /**
     * Stops the auto-hide timer and closes the window and dialog; the video is not moved back.
     */
    fun destroy() {
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        dialog?.dismiss()
        disposeOfAutoHide?.dispose()
    }

    /**
     * Closes the window, then restores the stored view to its original parent.
     */
    fun dismiss() {
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        max(videoView)
    }

    /**
     * The host activity must forward its results here; if permission is still denied, a toast is
     * shown and the video stays in place.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(activity)) {
                Toast.makeText(activity, activity.getString(R.string.bjy_base_floating_window_permission_toast), Toast.LENGTH_SHORT).show()
            } else {
                min(videoView)
            }
        }
    }

    fun show(videoView: View) {
        this.videoView = videoView
        requestDrawOverLays()
    }

    private fun showFloatingView() {
        if (!floatingView.isShown) {
            // The window is 224x126 dp at y 0, and x is the shorter screen side minus 204 dp. For
            // example, a 360 dp shorter side gives x = 156 dp.
            floatingView.show(224F.dp.toInt(), 126F.dp.toInt(),
                Math.min(DisplayUtils.getScreenWidthPixels(activity), DisplayUtils.getScreenHeightPixels(activity)) - 204F.dp.toInt(), 0)
        }
    }
}
