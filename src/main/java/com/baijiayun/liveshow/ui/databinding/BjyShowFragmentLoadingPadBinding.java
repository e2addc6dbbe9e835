/*
 * Ties the loading screen's views to a LoadingPadFragment. setLoadingFragment stores the fragment
 * and marks the binding dirty. The next executeBindings clears the flag and shows or hides the
 * tech-support row from showTechSupport().
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment;

/**
 * The data binding of bjy_show_fragment_loading_pad, the live-show room's loading screen: the
 * technical-support line shows as the loadingFragment variable's showTechSupport() says.
 */
public class BjyShowFragmentLoadingPadBinding extends ViewDataBinding {
  public final ImageView fragmentLoadingBack;

  public final ProgressBar fragmentLoadingPb;

  public final LinearLayout tvFragmentLoadingTechSupport;

  protected LoadingPadFragment mLoadingFragment;

  private boolean dirty;

  public BjyShowFragmentLoadingPadBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 means no observable fields are tracked, which is why onFieldChange always answers
    // false.
    super(bindingComponent, root, 0);
    fragmentLoadingBack = root.findViewById(R.id.fragment_loading_back);
    fragmentLoadingPb = root.findViewById(R.id.fragment_loading_pb);
    tvFragmentLoadingTechSupport = root.findViewById(R.id.tv_fragment_loading_tech_support);
    setRootTag(root);
    invalidateAll();
  }

  public void setLoadingFragment(LoadingPadFragment loadingFragment) {
    mLoadingFragment = loadingFragment;
    invalidateAll();
  }

  public LoadingPadFragment getLoadingFragment() {
    return mLoadingFragment;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // No variable is settable by id here; the fragment goes in only through setLoadingFragment.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // With no fragment set, the row keeps the visibility the layout gives it.
    if (mLoadingFragment != null) {
      tvFragmentLoadingTechSupport.setVisibility(mLoadingFragment.showTechSupport() ? View.VISIBLE : View.GONE);
    }
  }

  public static BjyShowFragmentLoadingPadBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Returns whatever binding the data-binding library maps this view and layout to, cast to this
    // class.
    return (BjyShowFragmentLoadingPadBinding) ViewDataBinding.bind(null, view, R.layout.bjy_show_fragment_loading_pad);
  }
}
