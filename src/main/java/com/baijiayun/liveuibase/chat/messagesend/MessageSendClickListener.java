/*
 * Routes a View click to one of six static MessageSendFragment handlers. The action code fixed at
 * construction picks the handler, so one listener class can serve several buttons.
 */
package com.baijiayun.liveuibase.chat.messagesend;

import android.view.View;

// Dispatches a click to the fragment handler selected by action.
public final class MessageSendClickListener implements View.OnClickListener {
   /**
    * Set once in the constructor and never changed, so a listener always calls the same handler.
    */
   public final int action;
   public final MessageSendFragment fragment;

   public MessageSendClickListener(MessageSendFragment fragment, int i) {
      action = i;
      this.fragment = fragment;
   }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MessageSendFragment.onEmojiClick(fragment, view);
                break;
            case 1:
                MessageSendFragment.clearReferenceOnClick(fragment, view);
                break;
            case 2:
                MessageSendFragment.onPickPictureClick(fragment, view);
                break;
            case 3:
                MessageSendFragment.onChoosePrivateUserClick(fragment, view);
                break;
            case 4:
                MessageSendFragment.onEmojiOrUsersToggleClick(fragment, view);
                break;
            // Every code other than 0 to 4, including negative ones, sends the message.
            default:
                MessageSendFragment.onSendClick(fragment, view);
                break;
        }
    }
}
