/*
 * Routes a view click to a static handler on BaseMessageSendFragment chosen by the type fixed at
 * construction: 0 sends, and any other value goes to the emoji icon handler.
 */
package com.baijiayun.livebase.widgets;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
  public final int type;
  public final BaseMessageSendFragment fragment;

  public ClickDispatcher(BaseMessageSendFragment fragment, int i) {
    this.type = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0:
        BaseMessageSendFragment.onSendClicked(fragment, view);
        return;
      default:
        BaseMessageSendFragment.onEmojiIconClicked(fragment, view);
        return;
    }
  }
}
