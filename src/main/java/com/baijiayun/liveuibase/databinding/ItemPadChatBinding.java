/*
 * Declares the data-binding holder for the item_pad_chat layout. The layout's views come in
 * through the constructor and are kept as final fields. The message and adapter variables live in
 * protected fields, which a subclass fills through the abstract setters. Every static inflate and
 * bind method ends in ViewDataBinding, which builds the binding class registered for the layout.
 * Overloads without a component first touch the default component and then pass null.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChatMessageAdapter;

public abstract class ItemPadChatBinding extends ViewDataBinding {
  public final AppCompatImageView chatClientIv;

  public final FrameLayout chatContainer;

  public final TextView chatGroupName;

  public final TextView chatRoleType;

  public final TextView chatRoleTypeCopy;

  public final TextView chatTimeTv;

  public final RoundImageView chatUserAvatar;

  public final TextView chatUserName;

  public final ConstraintLayout chatUserNameContainer;

  /**
   * Filled only by a subclass's setAdapter. getAdapter returns it unchanged, and it is null until
   * set.
   */
  protected ChatMessageAdapter mAdapter;

  /**
   * The message whose sender and texts the views show. It is null until setMessage runs.
   */
  protected IMessageModel mMessage;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is passed to
   * ViewDataBinding together with the root view.
   */
  public ItemPadChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView chatClientIv, FrameLayout chatContainer, TextView chatGroupName,
      TextView chatRoleType, TextView chatRoleTypeCopy, TextView chatTimeTv,
      RoundImageView chatUserAvatar, TextView chatUserName,
      ConstraintLayout chatUserNameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatClientIv = chatClientIv;
    this.chatContainer = chatContainer;
    this.chatGroupName = chatGroupName;
    this.chatRoleType = chatRoleType;
    this.chatRoleTypeCopy = chatRoleTypeCopy;
    this.chatTimeTv = chatTimeTv;
    this.chatUserAvatar = chatUserAvatar;
    this.chatUserName = chatUserName;
    this.chatUserNameContainer = chatUserNameContainer;
  }

  /**
   * The implementation shown stores the adapter and schedules a rebind rather than updating views
   * at once.
   */
  public abstract void setAdapter(ChatMessageAdapter adapter);

  public abstract void setMessage(IMessageModel message);

  public ChatMessageAdapter getAdapter() {
    return mAdapter;
  }

  public IMessageModel getMessage() {
    return mMessage;
  }

  public static ItemPadChatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemPadChatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot false leaves the inflated view unattached, and the result is typed to this
    // class by inflateInternal's generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pad_chat, root, attachToRoot, component);
  }

  public static ItemPadChatBinding inflate(LayoutInflater inflater) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemPadChatBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pad_chat, null, false, component);
  }

  public static ItemPadChatBinding bind(View view) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemPadChatBinding bind(View view, Object component) {
    // The cast holds when view is the root of an item_pad_chat layout, because
    // ViewDataBinding.bind builds the binding class registered for that layout id.
    return (ItemPadChatBinding)ViewDataBinding.bind(component, view, R.layout.item_pad_chat);
  }
}
