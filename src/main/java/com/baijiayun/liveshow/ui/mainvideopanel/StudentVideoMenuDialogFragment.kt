/*
 * Bottom-sheet menu for one student's video, built from the router view model and media model
 * passed to the constructor. onViewCreated shows the user's name and wires the buttons. Close asks
 * the speak queue to change that remote user, then dismisses. Publish, cancel and taps on the
 * background container only dismiss. In mix-stream classes the publish button and its divider are
 * hidden.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class StudentVideoMenuDialogFragment(private val routerViewModel: RouterViewModel,
                                     private val mediaModel: IMediaModel) :
    BaseDialogFragment() {

    override fun getLayoutId() = R.layout.bjy_show_student_video_menu_fragment

    override fun init(savedInstanceState: Bundle?, bundle: Bundle?) {
        hideTitleBar()

        // A transparent content background leaves only the layout's own drawing visible.
        val contentBackgroundColor = ContextCompat.getColor(contextReference,
                R.color.base_transparent)
        contentBackgroundColor(contentBackgroundColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isOnlyPublish = routerViewModel.liveRoom.speakQueueVM.isMixStreamClass
        if (isOnlyPublish) {
            requireView().findViewById<Button>(R.id.student_video_menu_publish_button)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.student_video_menu_divider_line_3)!!.visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.student_video_menu_user_name_tv)!!.text = mediaModel.user.name
        requireView().findViewById<Button>(R.id.student_video_menu_publish_button)!!.setOnClickListener {
            // Publish takes no action on the user here; it only closes the menu.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.student_video_menu_close_button)!!.setOnClickListener {
            // Sends the user's id with both flags false, then closes the menu;
            // dismissAllowingStateLoss does not throw if the state has already been saved.
            routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(mediaModel.user.userId, false, false)
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.student_video_menu_cancel_button)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Taps on the container outside the buttons also close the menu.
        requireView().findViewById<ConstraintLayout>(R.id.student_video_menu_container)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // The bottom sheet spans the full window width.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // Puts the dialog at the bottom of the window and uses the given animation style for it.
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
