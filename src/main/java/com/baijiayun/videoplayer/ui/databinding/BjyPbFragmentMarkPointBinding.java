/*
 * Holds direct references to the key-frame fragment's views: the root LinearLayout, the list, the
 * key-frame header, and the summary's content, empty and toggle texts. bind looks up each view
 * once, in a fixed order, and the final fields never change after that.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/** View binding for bjy_pb_fragment_mark_point: the class summary over the key-frame list. */
public final class BjyPbFragmentMarkPointBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot.
   */
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView tvKeyFrameHeader;

  public final TextView tvSummaryContent;

  public final TextView tvSummaryEmpty;

  public final TextView tvSummaryToggle;

  private BjyPbFragmentMarkPointBinding(LinearLayout rootView, RecyclerView recyclerView,
      TextView tvKeyFrameHeader, TextView tvSummaryContent, TextView tvSummaryEmpty,
      TextView tvSummaryToggle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvKeyFrameHeader = tvKeyFrameHeader;
    this.tvSummaryContent = tvSummaryContent;
    this.tvSummaryEmpty = tvSummaryEmpty;
    this.tvSummaryToggle = tvSummaryToggle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child in turn. The first one not found leaves the labeled block with id
   * still set to that child's id, so the exception names exactly the absent view. The root must be
   * a LinearLayout, or the cast throws.
   */
  public static BjyPbFragmentMarkPointBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tv_key_frame_header;
      TextView tvKeyFrameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFrameHeader == null) {
        break missingId;
      }
      id = R.id.tv_summary_content;
      TextView tvSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryContent == null) {
        break missingId;
      }
      id = R.id.tv_summary_empty;
      TextView tvSummaryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryEmpty == null) {
        break missingId;
      }
      id = R.id.tv_summary_toggle;
      TextView tvSummaryToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryToggle == null) {
        break missingId;
      }
      return new BjyPbFragmentMarkPointBinding((LinearLayout) rootView, recyclerView,
          tvKeyFrameHeader, tvSummaryContent, tvSummaryEmpty, tvSummaryToggle);
    }
    // Reached only through a break; getResourceName turns the absent id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
