/*
 * Shows a centered sign-in dialog driven by the activity-scoped VideoPlayViewModel. When the view
 * is created, the fragment binds its four views and observes showSignDialog. Each non-null
 * SignModel fills the logo, title, content and button text, and built-in resources fill any
 * missing field. Pressing the button reports the current model to the view model and, if one is
 * registered, to CallbackManager's signModelConsumer, then closes the dialog. Both cancel hooks
 * return false.
 */
package com.baijiayun.videoplayer.ui.widget

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.StringUtils
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.bean.SignModel
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel

open class SignDialogFragment : BaseDialogFragment() {

    private lateinit var videoPlayViewModel: VideoPlayViewModel
    private lateinit var logoIv: ImageView
    private lateinit var titleTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var btnText: TextView

    /**
     * Fixed 320 dp width with height wrapping the content, and the screen behind dimmed to half.
     */
    override fun setWindowParams(window: WindowManager.LayoutParams) {
        window.dimAmount = 0.5f
        window.flags = window.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.width = 320.getDp()
        window.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.gravity = Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after the base class has started the dialog window; this gives the
        // window a white background with 8 dp corners.
        dialog!!.window!!.setBackgroundDrawable(DrawableBuilder()
                .solidColor(Color.WHITE)
                .cornerRadius(8.getDp())
                .build())
    }

    override fun getLayoutId(): Int = R.layout.bjy_pb_layout_sign_in

    override fun init(savedInstanceState: Bundle?, dialog: Bundle?) {

    }

    override fun isCanceled(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        // Scoped to the activity so the dialog reads the same showSignDialog value the activity
        // uses; activity!! throws if the fragment is not attached.
        videoPlayViewModel = ViewModelProvider(activity!!).get(VideoPlayViewModel::class.java)
        logoIv = view.findViewById<ImageView>(R.id.logo_iv)!!
        titleTv = view.findViewById<TextView>(R.id.title_tv)!!
        contentTv = view.findViewById<TextView>(R.id.content_tv)!!
        btnText = view.findViewById<TextView>(R.id.btn_tv)!!
        btnText.background = DrawableBuilder()
                .solidColor(0xFF1E5EFF.toInt())
                .cornerRadius(4.getDp())
                .build()
        btnText.setOnClickListener {
            // When the value is null nothing is signed or passed to the consumer, but the dialog
            // is still dismissed below.
            videoPlayViewModel.showSignDialog.value?.let {
                videoPlayViewModel.onSign(it)
                if (CallbackManager.getInstance().signModelConsumer != null) {
                    // This re-reads showSignDialog rather than using the captured value, after
                    // onSign has run.
                    CallbackManager.getInstance().signModelConsumer.accept(videoPlayViewModel.showSignDialog.value)
                }
            }
            dismissAllowingStateLoss()
        }
        // Uses the fragment as lifecycle owner, so updates stop once it is destroyed; a null value
        // leaves the shown content unchanged.
        videoPlayViewModel.showSignDialog.observe(this) {
            it ?: return@observe
            setSignModel(it)
        }
    }

    private fun setSignModel(signMode: SignModel?) {
        signMode ?: return
        // Only a logo starting with "http" (which includes "https") is loaded with Glide; an empty
        // value or any other form, such as a local path, shows the default sign-in icon.
        if (TextUtils.isEmpty(signMode.logo) || !signMode.logo.startsWith("http")) {
            logoIv.setImageResource(R.drawable.bjy_ic_sign_in)
        } else {
            Glide.with(context!!).load(signMode.logo).into(logoIv)
        }
        when {
            // Title, content and button text each pass through StringUtils.getLimitedLengthString
            // with limits of 16, 48 and 4; an empty field shows the matching default string
            // resource instead.
            !TextUtils.isEmpty(signMode.title) -> titleTv.text = StringUtils.getLimitedLengthString(signMode.title, 16)
            else -> titleTv.text = context!!.resources.getString(R.string.bjy_pb_sign_in_title)
        }
        when {
            !TextUtils.isEmpty(signMode.content) -> contentTv.text = StringUtils.getLimitedLengthString(signMode.content, 48)
            else -> contentTv.text = context!!.resources.getString(R.string.bjy_pb_sign_in_content)
        }
        when {
            !TextUtils.isEmpty(signMode.btnText) -> btnText.text = StringUtils.getLimitedLengthString(signMode.btnText, 4)
            else -> btnText.text = context!!.resources.getString(R.string.bjy_pb_sign_in)
        }
    }


}
