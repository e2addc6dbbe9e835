/*
 * Turns a view and a layout id into its generated binding, and a root's tag back into a layout id,
 * using one fixed tag string per layout. A binding is made only when the layout id and the tag
 * agree; any other pairing gets null. The reverse lookup gives 0 for a tag it does not know, and
 * views with several roots always get null.
 */
package com.baijiayun.liveshow.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBinding;
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutItemUserBinding;

/**
 * The live-show module's data-binding layouts, each found by its root's tag:
 * bjy_show_fragment_loading_pad ("layout/bjy_show_fragment_loading_pad_0") and
 * bjy_show_layout_item_user ("layout/bjy_show_layout_item_user_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // Both checks must pass: a matching id whose root has a null or different tag gets null rather
    // than the wrong binding.
    if (layoutId == R.layout.bjy_show_fragment_loading_pad && "layout/bjy_show_fragment_loading_pad_0".equals(tag)) {
      return new BjyShowFragmentLoadingPadBinding(component, view);
    }
    if (layoutId == R.layout.bjy_show_layout_item_user && "layout/bjy_show_layout_item_user_0".equals(tag)) {
      return new BjyShowLayoutItemUserBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Gives null for any set of roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/bjy_show_layout_item_user_0".equals(tag)) {
      return R.layout.bjy_show_layout_item_user;
    }
    // A null or unknown tag gives 0, which no layout resource uses.
    return "layout/bjy_show_fragment_loading_pad_0".equals(tag) ? R.layout.bjy_show_fragment_loading_pad : 0;
  }
}
