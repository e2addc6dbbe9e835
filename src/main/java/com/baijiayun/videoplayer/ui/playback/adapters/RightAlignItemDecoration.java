/*
 * Pushes each row of a vertical LinearLayoutManager list to the right edge by giving it a left
 * inset equal to the parent width minus the row's measured content width. The decoration remembers
 * its RecyclerView weakly, along with the last width it saw. When that width changes, or no
 * relayout has been queued yet, it posts refreshLayout so the offsets are computed again once the
 * parent has a real size.
 */
package com.baijiayun.videoplayer.ui.playback.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 使竖直 LinearLayoutManager 中的条目右对齐
 */
public class RightAlignItemDecoration extends RecyclerView.ItemDecoration {

  private boolean isLayoutRequested = false;
  private WeakReference<RecyclerView> recyclerViewRef;
  private int lastWidth = 0;

  private void refreshLayout() {
    if (recyclerViewRef.get() != null) {
      recyclerViewRef.get().requestLayout();
      recyclerViewRef.get().invalidateItemDecorations();
    }
  }

  private void resetDecoration() {
    this.lastWidth = 0;
    this.isLayoutRequested = false;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    if (parent.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
      Reference recyclerViewRef = this.recyclerViewRef;
      // A different parent clears lastWidth and the flag, so a relayout gets queued for the new
      // list.
      if (recyclerViewRef == null || recyclerViewRef.get() != parent) {
        this.recyclerViewRef = new WeakReference<RecyclerView>(parent);
        resetDecoration();
      }
      int width = parent.getWidth();
      if (width > 0 && (width != lastWidth || !isLayoutRequested)) {
        lastWidth = width;
        isLayoutRequested = true;
        parent.post(()-> {refreshLayout();});
      }
      if (width > 0) {
        // UNSPECIFIED measures the row's natural content width instead of its layout width. For
        // example, parent 1080 and child 400 give left = 680.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offset = width - view.getMeasuredWidth();
        // A row as wide as the parent or wider keeps a zero inset.
        if (offset > 0) {
          outRect.left = offset;
        }
      }
    }
  }
}
