package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel;

/**
 * Base binding for the uibase_fragment_error layout, the error panel: its message and its two
 * buttons show the errorModel variable, and the buttons' clicks go to the errorFragment variable.
 */
public abstract class UibaseFragmentErrorBinding extends ViewDataBinding {
  public final TextView baseErrorContentTv;

  public final ConstraintLayout baseErrorMainContainer;

  public final TextView baseErrorNegativeTv;

  public final TextView baseErrorPositiveTv;

  protected ErrorFragment mErrorFragment;

  protected ErrorViewModel mErrorModel;

  protected UibaseFragmentErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baseErrorContentTv, ConstraintLayout baseErrorMainContainer,
      TextView baseErrorNegativeTv, TextView baseErrorPositiveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseErrorContentTv = baseErrorContentTv;
    this.baseErrorMainContainer = baseErrorMainContainer;
    this.baseErrorNegativeTv = baseErrorNegativeTv;
    this.baseErrorPositiveTv = baseErrorPositiveTv;
  }

  public abstract void setErrorFragment(ErrorFragment errorFragment);

  public ErrorFragment getErrorFragment() {
    return mErrorFragment;
  }

  public abstract void setErrorModel(ErrorViewModel errorModel);

  public ErrorViewModel getErrorModel() {
    return mErrorModel;
  }

  public static UibaseFragmentErrorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.inflateInternal(inflater, R.layout.uibase_fragment_error, root, attachToRoot, null);
  }

  public static UibaseFragmentErrorBinding bind(View view) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingUtil.getDefaultComponent();
    return (UibaseFragmentErrorBinding) ViewDataBinding.bind(null, view, R.layout.uibase_fragment_error);
  }
}
