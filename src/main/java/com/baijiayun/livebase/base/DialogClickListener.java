/*
 * Routes a view click to one of two static handlers on BaseDialogFragment, chosen by an action
 * code fixed at construction.
 */
package com.baijiayun.livebase.base;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
  public final int action;

  public final BaseDialogFragment fragment;

  public DialogClickListener(BaseDialogFragment baseDialogFragment, int action) {
    this.action = action;
    this.fragment = baseDialogFragment;
  }

  @Override
  public final void onClick(View view) {
    // Action 0 goes to the primary handler. Any other value, such as 1 or -1, goes to the
    // secondary handler.
    switch (this.action) {
      case 0:
        BaseDialogFragment.onPrimaryClick(this.fragment, view);
        return;
      default:
        BaseDialogFragment.onSecondaryClick(this.fragment, view);
        return;
    }
  }
}
