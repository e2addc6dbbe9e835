/*
 * Lets three unrelated screens share one editor-action listener class. The action code picks the
 * static handler and also the type the target Object is cast to. The handler's boolean is returned
 * unchanged, so it decides whether the editor action counts as consumed.
 */
package com.baijiayun.liveuibase.chat.messagesend;

import android.view.KeyEvent;
import android.widget.TextView;

import com.baijiayun.liveuibase.toolbox.browser.BrowserWindow;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareFragment;

// Dispatches an editor action to the target selected by action.
public final class MessageSendEditorActionListener implements TextView.OnEditorActionListener {
   public final int action;
   public final Object target;

   /**
    * Unlike the sibling listeners, the code comes first and the target second.
    */
   public MessageSendEditorActionListener(int i, Object obj) {
      action = i;
      target = obj;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
      if (action == 0) {
         return MessageSendFragment.onEditorAction((MessageSendFragment) target, textView, actionId, keyEvent);
      } else if (action == 1) {
         return BrowserWindow.onUrlEditorAction((BrowserWindow) target, textView, actionId, keyEvent);
      }

      // Any code other than 0 or 1 lands here. A target of another type throws ClassCastException
      // when the action fires, not at construction.
      return BaseCourseWareFragment.onEditorAction((BaseCourseWareFragment) target, textView, actionId, keyEvent);
   }
}
