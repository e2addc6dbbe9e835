/*
 * Forwards focus changes to a static handler chosen by type: 0 goes to BaseMessageSendFragment,
 * and any other value goes to TimerWindow.
 */
package com.baijiayun.livebase.widgets;

import android.view.View;

import com.baijiayun.liveuibase.toolbox.livetimer.TimerWindow;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
  public final int type;
  public final Object target;

  public FocusChangeDispatcher(int i, Object obj) {
    this.type = i;
    this.target = obj;
  }

  /**
   * target is cast on every call, so a type paired with the wrong object fails here with
   * ClassCastException.
   */
  @Override
  public final void onFocusChange(View view, boolean z) {
    switch (type) {
      case 0:
        BaseMessageSendFragment.onEditTextFocusChanged((BaseMessageSendFragment) target, view, z);
        return;
      default:
        TimerWindow.onViewFocusChanged((TimerWindow) target, view, z);
        return;
    }
  }
}
