/*
 * Forwards each value an androidx Observer receives to one of two MessageSendFragment
 * user-selection handlers, chosen by the action code.
 */
package com.baijiayun.liveuibase.chat.messagesend;

import androidx.lifecycle.Observer;

import com.baijiayun.livebase.models.imodels.IUserModel;

// Passes a selected user to the fragment handler selected by action.
public final class MessageSendUserObserver implements Observer {
   public final int action;
   public final MessageSendFragment fragment;

   public MessageSendUserObserver(MessageSendFragment fragment, int i) {
      action = i;
      this.fragment = fragment;
   }

    @Override
    public final void onChanged(Object obj) {
        if (action == 0) {
            MessageSendFragment.onAtUserSelected(fragment, (IUserModel) obj);
        } else {
            MessageSendFragment.onChooseAtUserSelected(fragment, (IUserModel) obj);
        }
    }
}
