package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import binding.ConsumerAdapter;

import com.aliyun.utils.ViewLookup;
import com.baijiayun.videoplayer.ui.R;

import logging.Logger2;

/**
 * Binding for the bjy_pb_table_media_info layout. The RelativeLayout root must hold a TableLayout
 * with id table.
 */
public final class BjyPbTableMediaInfoBinding implements ConsumerAdapter {
  private final RelativeLayout rootView;

  public final TableLayout table;

  private BjyPbTableMediaInfoBinding(RelativeLayout rootView,
      TableLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BjyPbTableMediaInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbTableMediaInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so parent still sets layout params. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_table_media_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null when table is absent and Logger2.fail returns. A root that is not a
   * RelativeLayout throws ClassCastException.
   */
  public static BjyPbTableMediaInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.table;
      TableLayout table = (TableLayout) ViewLookup.findChildViewById(id, rootView);
      if (table == null) {
        break missingId;
      }

      return new BjyPbTableMediaInfoBinding((RelativeLayout) rootView, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
