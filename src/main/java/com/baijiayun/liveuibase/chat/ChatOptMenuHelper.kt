/*
 * Shows a small white popup under a chat sender's name or avatar with up to two actions, mention
 * and private chat. Each is listed only when the room's chat allows it. A pick is passed on
 * through routerViewModel, which opens the message input.
 */
package com.baijiayun.liveuibase.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The menu on a chat sender's name or avatar: mention them (@) in the input, or chat with them
 * privately, as far as the room allows; nothing for the user's own messages.
 */
object ChatOptMenuHelper {

    fun showOptMenu(context: Context, routerViewModel: RouterViewModel, anchor: View, user: LPUserModel, isChat: Boolean) {
        val liveRoom = routerViewModel.liveRoom
        // No menu appears on the user's own messages.
        if (user.userId == liveRoom.currentUser.userId) {
            return
        }
        val items = ArrayList<String>()
        if (isChat && liveRoom.chatVM.enableUserAtUser()) {
            items.add(context.getString(R.string.bjy_base_chat_at_user))
        }
        if (liveRoom.chatVM.canWhisper()) {
            items.add(context.getString(R.string.bjy_base_chat_private_chat))
        }
        // With neither action allowed, no popup appears.
        if (items.isEmpty()) {
            return
        }
        val popup = ListPopupWindow(context)
        popup.anchorView = anchor
        popup.width = getDp(100)
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popup.setAdapter(ArrayAdapter(context, R.layout.bjy_menu_chat_message, items))
        popup.setOnItemClickListener { _, _, position, _ ->
            if (items[position] == context.getString(R.string.bjy_base_chat_at_user)) {
                routerViewModel.actionShowSendMessageFragment.value = ""
                routerViewModel.atUser.value = user
            } else {
                routerViewModel.privateChatUser.value = user
                routerViewModel.actionShowSendMessageFragment.value = ""
            }
            popup.dismiss()
        }
        popup.show()
    }
}
