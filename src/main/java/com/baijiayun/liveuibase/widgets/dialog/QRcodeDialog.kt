/*
 * Shows a centred, fixed-size dialog with a QR code for the "url" argument and a close button. The
 * bitmap is generated on an IO thread and set on the main thread. The subscription is held in
 * qrCodeDispose and disposed in onDestroyView. onStart blocks dismissal on outside touches and
 * gives the window a rounded, themed background.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.livebase.utils.zxing.ZxingUtils
import com.baijiayun.bjyutils.drawable.DrawableBuilderFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class QRcodeDialog : BaseDialogFragment() {

    private var qrCodeDispose: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_qrcode_dialog
    }

    override fun hasWindowAnim(): Boolean {
        return false
    }

    override fun init(bundle: Bundle?, savedBundle: Bundle?) {

    }

    override fun setWindowParams(params: WindowManager.LayoutParams) {
        super.setWindowParams(params)
        params.width = resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_width)
        params.height = resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_height)
        params.gravity = Gravity.CENTER
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        // Without a "url" argument no code is generated and only the close button is wired.
        val qrcodeUrl = arguments?.getString("url")
        qrcodeUrl?.run {
            val size = view.resources.getDimensionPixelSize(R.dimen.bjy_base_ascamera_qrcode_size)
            // build the QR code bitmap off the main thread
            qrCodeDispose = Observable
                    .create<Bitmap> { emitter ->
                        val bitmap = ZxingUtils.generateQRCodeBitmap(qrcodeUrl, size, size)
                        // A null bitmap emits nothing, so the image view stays empty and the
                        // subscriber gets no error.
                        if (bitmap != null) {
                            emitter.onNext(bitmap)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runs on the main thread; disposal in onDestroyView keeps this from
                        // running after getView() stops returning the view.
                        getView()!!.findViewById<AppCompatImageView>(R.id.ivQRcode)!!.setImageBitmap(it)
                    }

        }
        getView()!!.findViewById<AppCompatImageView>(R.id.ivClose)!!.setOnClickListener{ dismiss()}

    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)

        // The background uses the theme's window colour with 4 dp corners.
        dialog?.window?.setBackgroundDrawable(
                DrawableBuilderFactory.newBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                        .cornerRadius(4.getDp())
                        .build())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a bitmap that arrives late from reaching getView()!! once the view
        // is gone.
        RxUtils.dispose(qrCodeDispose)
    }



}
