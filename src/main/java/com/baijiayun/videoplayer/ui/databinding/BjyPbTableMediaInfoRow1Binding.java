/*
 * Binds one table row layout, a TableRow root with a name TextView and a value TextView, to typed
 * fields. inflate builds the row detached, adds it to the parent when asked, and bind resolves
 * both text views by id, returning the binding or throwing for the first one that is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbTableMediaInfoRow1Binding implements ViewBinding {
  private final TableRow rootView;

  public final TextView name;

  public final TextView value;

  private BjyPbTableMediaInfoRow1Binding(TableRow rootView, TextView name,
      TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  public static BjyPbTableMediaInfoRow1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbTableMediaInfoRow1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // To put the row into a table, pass that table as parent with attachToParent true; addView
    // then appends the row after the table's existing children.
    View root = inflater.inflate(R.layout.bjy_pb_table_media_info_row1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * name is checked before value, so when both are missing only name is reported.
   */
  public static BjyPbTableMediaInfoRow1Binding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // A root that is not a TableRow throws ClassCastException here, only after both text views
      // were found.
      return new BjyPbTableMediaInfoRow1Binding((TableRow) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
