/*
 * Static helpers for data binding. They format a millisecond timestamp as hour and minute text,
 * load an image URL into an ImageView cropped to a circle with a logo shown when the load fails,
 * and tint a RoundImageView's circle background with a colour derived from a user number. Only the
 * lazily created date formatter is shared between calls.
 */
package com.baijiayun.liveuibase.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.widgets.view.RoundImageView
import com.baijiayun.liveuibase.R
import java.text.SimpleDateFormat
import java.util.Locale

class DatabindingUtils {

    @SuppressLint("ConstantLocale")
    companion object {

        /**
         * Built once on the first formatTime call, so the default locale captured at that moment
         * is used for every later call.
         */
        private val simpleDataFormat by lazy {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        }

        fun formatTime(time: Long): String {
            // The Long is read as milliseconds since the epoch in the device time zone, so a value
            // at 14:05 local time gives "14:05".
            return simpleDataFormat.format(time)
        }

        @JvmStatic
        fun loadImg(view: ImageView, url: String?) {
            val options = RequestOptions.bitmapTransform(CircleCrop())
                .error(R.drawable.base_ic_baijiayun_logo)

            // A null URL starts no request, so the view keeps whatever it already showed and the
            // error drawable is not applied.
            url?.let {
                Glide.with(view.context)
                    .load(it)
                    .apply(options)
                    .into(view)
            }
        }

        @JvmStatic
        fun setCircleBackgroundByUserNumber(view: RoundImageView, userNumber: String) {
            // Color.HSVToColor needs a three-element array of hue, saturation and value, and turns
            // it into an opaque ARGB int.
            val hsv = ColorUtil.getColor(userNumber)
            view.setCircleBackgroundColor(Color.HSVToColor(hsv))
        }
    }

}
