/*
 * Reacts to the view model's visitor signal for VideoPlayTripleActivity and ignores null. It
 * lazily creates the activity's shared CustomUserDialog and sends the model's seconds with event
 * -80002 to the left container. It then gives the dialog the configured visitor model, routes both
 * buttons to the globally registered visitor listener, and shows it.
 */
package com.baijiayun.videoplayer.ui.activity

import com.baijiayun.livebase.widgets.dialog.CustomUserDialog
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.ui.bean.VisitorModel
import com.baijiayun.videoplayer.ui.listener.CallbackManager

class VisitorModelCallback(private val activity: VideoPlayTripleActivity) :
    Function1<VisitorModel?, Unit> {
    override fun invoke(model: VisitorModel?) {
        if (model == null) return
        // The instance is stored on the activity and reused, so its arguments and listeners are
        // overwritten on each signal.
        if (activity.customUserDialog == null) {
            activity.customUserDialog = CustomUserDialog()
        }
        activity.binding.leftContainer.sendCustomEvent(
            -80002,
            BundlePool.obtain("int_data", model.seconds))
        activity.customUserDialog?.apply {
            // Arguments come from the player config's visitorModel; the passed model supplies only
            // the seconds.
            arguments =
                BundlePool.obtain("CustomUserDialog", this@VisitorModelCallback.activity.videoPlayerConfig.visitorModel)
            setOnNegativeClickListener {
                CallbackManager.getInstance().visitorListener
                    .onNavigateClick(this@VisitorModelCallback.activity.supportFragmentManager, this@VisitorModelCallback.activity.bjyVideoPlayer)
            }
            setOnPositiveClickListener {
                CallbackManager.getInstance().visitorListener
                    .onPositiveClick(this@VisitorModelCallback.activity.supportFragmentManager, this@VisitorModelCallback.activity.bjyVideoPlayer)
            }
            show(this@VisitorModelCallback.activity.supportFragmentManager, "CustomUserDialog")
        }
    }

}
