/*
 * Opens the custom web page dialog for a url after appending class_id, user_number and user_name
 * query parameters. A new close callback carrying the final url is set on every call. An already
 * added dialog just loads the url; otherwise the dialog gets size, position and url arguments and
 * is shown.
 */
package com.baijiayun.liveuibase.base

import android.net.Uri
import android.os.Bundle
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Opens a custom web page with room and user parameters appended to the url.
 */
internal class WebpageUrlHandler(
    private val model: RouterViewModel,
    private val activity: LiveRoomActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        // For example, with room id 42 the url page?a=1 becomes
        // page?a=1&class_id=42&user_number=…&user_name=…, and Uri.Builder percent-encodes the
        // values.
        val readyUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("class_id", model.liveRoom.roomInfo.roomId.toString())
            .appendQueryParameter("user_number", model.liveRoom.currentUser.number)
            .appendQueryParameter("user_name", model.liveRoom.currentUser.name).toString()
        activity.customWebPageDialogFragment.setListener(CustomWebPageCallback(readyUrl, activity))
        if (activity.customWebPageDialogFragment.isAdded) {
            activity.customWebPageDialogFragment.loadUrl(readyUrl)
        } else {
            val bundle = Bundle()
            val size: FloatArray
            val position: FloatArray
            // isLiveEE selects the portrait size and position. Each array needs at least two
            // entries: index 0 for width or x, and index 1 for height or y.
            if (activity.routerViewModel.isLiveEE) {
                size = activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpageSizePortrait
                position =
                    activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpagePositionPortrait
            } else {
                size = activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpageSize
                position = activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpagePosition
            }
            bundle.putFloat("width", size[0])
            bundle.putFloat("height", size[1])
            bundle.putFloat("x", position[0])
            bundle.putFloat("y", position[1])
            bundle.putString("url", readyUrl)
            activity.customWebPageDialogFragment.arguments = bundle
            activity.showDialogFragment(activity.customWebPageDialogFragment)
        }
    }
}
