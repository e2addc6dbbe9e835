/*
 * Binds the media info layout, a RelativeLayout root around one TableLayout with id table, to
 * typed fields. inflate creates the view unattached, adds it to the parent when asked, and passes
 * it to bind, which finds the table or throws.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbTableMediaInfoBinding implements ViewBinding {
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

  /**
   * The root is inflated with no parent, so it is neither attached nor given layout params from
   * one.
   */
  public static BjyPbTableMediaInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbTableMediaInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bjy_pb_table_media_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when table is absent. A root that is not a
   * RelativeLayout throws ClassCastException.
   */
  public static BjyPbTableMediaInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.table;
      TableLayout table = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new BjyPbTableMediaInfoBinding((RelativeLayout) rootView, table);
    }
    // Only reached after the break, when id still holds the table id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
