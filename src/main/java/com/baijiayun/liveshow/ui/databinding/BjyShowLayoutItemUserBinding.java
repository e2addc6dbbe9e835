/*
 * Binds one user-list row to an IUserModel. setUser stores the user and marks the binding dirty
 * through invalidateAll. The data-binding library's rebind later runs executeBindings, which
 * clears the flag and writes the name and its initial.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.CircleTextView;

/**
 * The data binding of bjy_show_layout_item_user, a row of the live-show user list: the user
 * variable's name, and its first letter in the round avatar.
 */
public class BjyShowLayoutItemUserBinding extends ViewDataBinding {
  public final CircleTextView userAvatarIv;

  public final TextView userNameTv;

  protected IUserModel mUser;

  private boolean dirty;

  public BjyShowLayoutItemUserBinding(DataBindingComponent bindingComponent, View root) {
    // 0 observable fields are tracked, so onFieldChange never triggers a rebind, and a changed
    // name shows only after setUser or invalidateAll.
    super(bindingComponent, root, 0);
    userAvatarIv = root.findViewById(R.id.user_avatar_iv);
    userNameTv = root.findViewById(R.id.user_name_tv);
    setRootTag(root);
    invalidateAll();
  }

  public void setUser(IUserModel user) {
    mUser = user;
    invalidateAll();
  }

  public IUserModel getUser() {
    return mUser;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // A null user or a null name both become the empty string, so both views are cleared rather
    // than left with an earlier row's text.
    String name = mUser == null || mUser.getName() == null ? "" : mUser.getName();
    userNameTv.setText(name);
    // One character of the name is shown, for example "Alice" gives "A"; an empty name gives an
    // empty avatar.
    userAvatarIv.setText(name.isEmpty() ? "" : name.substring(0, 1));
  }

  public static BjyShowLayoutItemUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.inflateInternal(inflater, R.layout.bjy_show_layout_item_user, root, attachToRoot, null);
  }
}
