/*
 * Maps this module's data-binding layouts to their binding classes. getDataBinder turns a layout
 * resource id into an internal constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root
 * view's tag before it builds the binding. getLayoutId goes the other way, from a tag to the
 * layout resource id.
 */
package com.baijiayun.liveuibase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.databinding.ItemPadChatBindingImpl;
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBindingImpl;

import java.util.HashMap;

/**
 * This module's data-binding layouts, each found by its root's tag: item_pad_chat
 * ("layout/item_pad_chat_0") and uibase_fragment_error ("layout/uibase_fragment_error_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMPADCHAT = 1;

  private static final int LAYOUT_UIBASEFRAGMENTERROR = 2;

  /**
   * Maps a layout resource id to an internal constant. SparseIntArray gives 0 for an id it lacks,
   * which is why the constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pad_chat, LAYOUT_ITEMPADCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uibase_fragment_error, LAYOUT_UIBASEFRAGMENTERROR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module gives 0 here and falls through to null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched, so this throws instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_ITEMPADCHAT) {
        if ("layout/item_pad_chat_0".equals(tag)) {
          return new ItemPadChatBindingImpl(component, view);
        }
        // A known layout with any other tag is an error, not a null result.
        throw new IllegalArgumentException("The tag for item_pad_chat is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_UIBASEFRAGMENTERROR) {
        if ("layout/uibase_fragment_error_0".equals(tag)) {
          return new UibaseFragmentErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for uibase_fragment_error is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag, or one not in the table, yields 0, meaning no layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The map lives in a nested holder, so it is filled when getLayoutId first reads it, not when
   * the mapper loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(2);

    static {
      sKeys.put("layout/item_pad_chat_0", R.layout.item_pad_chat);
      sKeys.put("layout/uibase_fragment_error_0", R.layout.uibase_fragment_error);
    }
  }
}
