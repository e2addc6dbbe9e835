/*
 * Lets one listener class serve two input boxes: type 0 forwards the editor action to
 * BaseMessageSendFragment, with the EditText as target and the fragment as extra; any other type
 * forwards to SearchFragment, with its view binding as extra.
 */
package com.baijiayun.livebase.widgets;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSearchBinding;
import com.baijiayun.liveuibase.liveshow.shop.SearchFragment;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
  public final int type;
  public final Object target;
  public final Object extra;

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    switch (type) {
      case 0:
        // The handler's boolean is returned unchanged, so true tells the TextView the action was
        // consumed.
        return BaseMessageSendFragment.onEditorAction((EditText) target, (BaseMessageSendFragment) extra, textView, i, keyEvent);
      default:
        return SearchFragment.onSearchEditorAction((SearchFragment) target, (BjyShowFragmentShopSearchBinding) extra, textView, i, keyEvent);
    }
  }

  /**
   * target and extra are cast only when an action arrives, so a pair that does not match the type
   * fails then with ClassCastException, not here.
   */
  public EditorActionDispatcher(int i, Object obj, Object obj2) {
    this.type = i;
    this.target = obj;
    this.extra = obj2;
  }
}
