/*
 * Wraps one deferred MessageSendFragment step, chosen by the action code, as a Runnable. It can
 * then be posted to a view or handler and run later on that thread.
 */
package com.baijiayun.liveuibase.chat.messagesend;

// Runs the fragment task selected by action.
public final class MessageSendRunnable implements Runnable {
   public final int action;
   public final MessageSendFragment fragment;

   public MessageSendRunnable(MessageSendFragment fragment, int i) {
      action = i;
      this.fragment = fragment;
   }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                MessageSendFragment.showSoftInputForEditText(fragment);
                break;
            case 1:
                MessageSendFragment.openPrivateChatUserPanel(fragment);
                break;
            case 2:
                MessageSendFragment.showSoftInputDeferred(fragment);
                break;
            // Codes other than 0 to 2 open the emoji panel, so a mistyped code still runs a step.
            default:
                MessageSendFragment.showEmojiPanelDeferred(fragment);
                break;
        }
    }
}
