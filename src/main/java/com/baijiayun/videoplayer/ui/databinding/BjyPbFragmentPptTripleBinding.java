/*
 * Binds the three-pane slide fragment's tab strip and view pager under a LinearLayout root. bind
 * finds the tab first and then the pager, and fails on the first one that is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.R;
import com.google.android.material.tabs.TabLayout;

/** View binding for bjy_pb_fragment_ppt_triple: the outline and preview tabs over their pages. */
public final class BjyPbFragmentPptTripleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout tab;

  public final ViewPager viewPager;

  private BjyPbFragmentPptTripleBinding(LinearLayout rootView, TabLayout tab, ViewPager viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id always holds the id being looked for, so after a break it names the absent view in the
   * exception.
   */
  public static BjyPbFragmentPptTripleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Both views were found; the root is cast to LinearLayout.
      return new BjyPbFragmentPptTripleBinding((LinearLayout) rootView, tab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
