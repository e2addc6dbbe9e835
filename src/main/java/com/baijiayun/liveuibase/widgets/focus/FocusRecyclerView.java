/*
 * Turns a RecyclerView into a D-pad list. Up and down keys move focus among children with
 * FocusFinder. When no child lies in that direction, the list scrolls by one child's height and
 * keeps the key, unless the first or last item is completely visible; then it passes the key to
 * the default dispatch. Each focus move, and each time focus is not held, is reported to an
 * OnItemFocusChangeListener set through setOnItemFocusChangeListener. onScrolled keeps focus
 * following the scroll, and touch drags are swallowed so the list moves only by keys.
 */
package com.baijiayun.liveuibase.widgets.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.c2_2;

import java.util.ArrayList;

public class FocusRecyclerView extends RecyclerView {
    /**
     * Optional: every call site checks it for null, so the list works without a listener.
     */
    private OnItemFocusChangeListener onItemFocusChangeListener;

    /**
     * In onItemFocusChange, position is the view's layout position; a call with null, false and 0
     * means focus is not held by an item here.
     */
    public interface OnItemFocusChangeListener {
        void onItemFocusChange(View currentFocus, boolean isFocused, int position);

        void onItemFocusLeft();

        void onItemFocusRight();
    }

    public FocusRecyclerView(Context context) {
        super(context);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no children there is nothing to focus, so only the no-focus report is sent before
        // default dispatch.
        View child = getChildAt(0);
        if (child == null) {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(null, false, 0);
            }
            return super.dispatchKeyEvent(event);
        }
        // Used as the scroll step when focus cannot move further, so one step equals one row only
        // when rows share this height.
        int childHeight = child.getHeight();
        View currentFocusView = getFocusedChild();
        if (currentFocusView != null) {
            int keycode = event.getKeyCode();
            View nextFocusView;
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, currentFocusView, View.FOCUS_UP);
                    // The move already happened on key down, so the release only re-reports the
                    // current child and is consumed.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(currentFocusView, true, getChildLayoutPosition(currentFocusView));
                        }
                        return true;
                    }
                    // A focusable view lies above, so focus moves there and the key is consumed.
                    if (nextFocusView != null) {
                        nextFocusView.requestFocus();
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(nextFocusView, true, getChildLayoutPosition(nextFocusView));
                        }
                        return true;
                    }
                    smoothScrollBy(0, -childHeight);
                    // Item 0 completely visible means the top is reached, so the key is not
                    // consumed here; otherwise the key is kept and onScrolled moves focus as new
                    // rows arrive.
                    if (getFirstPosition() == 0) {
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(null, false, 0);
                        }
                        return super.dispatchKeyEvent(event);
                    } else {
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(nextFocusView, true, getChildLayoutPosition(nextFocusView));
                        }
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, currentFocusView, View.FOCUS_DOWN);
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(currentFocusView, true, getChildLayoutPosition(currentFocusView));
                        }
                        return true;
                    }
                    if (nextFocusView != null) {
                        nextFocusView.requestFocus();
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(nextFocusView, true, getChildLayoutPosition(nextFocusView));
                        }
                        return true;
                    }
                    smoothScrollBy(0, childHeight);
                    // With no adapter totalSize is 0, so the bottom check compares -1 with
                    // getLastPosition; with 20 items the bottom is reached once position 19 is
                    // completely visible.
                    int totalSize = getAdapter() != null ? getAdapter().getItemCount() : 0;
                    if (totalSize - 1 == getLastPosition()) {
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(null, false, 0);
                        }
                        return super.dispatchKeyEvent(event);
                    } else {
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(nextFocusView, true, getChildLayoutPosition(nextFocusView));
                        }
                        return true;
                    }
                // Left and right only notify the listener, then fall through to the no-focus
                // report and default dispatch below, so sideways moves stay with the framework.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (onItemFocusChangeListener != null) {
                        onItemFocusChangeListener.onItemFocusLeft();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (onItemFocusChangeListener != null) {
                        onItemFocusChangeListener.onItemFocusRight();
                    }
                    break;
            }
        }
        // Reached for left, right, any non-arrow key, and whenever no child holds focus.
        if (onItemFocusChangeListener != null) {
            onItemFocusChangeListener.onItemFocusChange(null, false, 0);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events return true without reaching super, so touch drags cannot scroll the list,
        // while down and up still pass through for taps.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }

    /**
     * For LinearLayoutManager and its subclasses this is the first completely visible adapter
     * position, and -1 for unknown managers. For StaggeredGridLayoutManager it fills one value per
     * count in staggeredGridLayoutManager.a by scanning each lane.a from the front or the back, as
     * chosen by lane.f.h. It then returns into[0] only.
     */
    public int getFirstPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] into = new int[staggeredGridLayoutManager.a];
            for (int i = 0; i < staggeredGridLayoutManager.a; i++) {
                c2_2 lane = staggeredGridLayoutManager.b[i];
                boolean firstItemReversed = lane.f.h;
                ArrayList lanes = lane.a;
                int limit = firstItemReversed ? lane.e(true, true, false, lanes.size() - 1, -1) : lane.e(true, true, false, 0, lanes.size());
                into[i] = limit;
            }
            return into[0];
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return -1;
    }


    /**
     * Adapter position of the first attached child, which may be only partly shown; 0 when there
     * are no children, the same as a real first item.
     */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) return 0;
        return getChildAdapterPosition(getChildAt(0));
    }

    /**
     * Mirrors getFirstPosition with the scan directions swapped. A linear manager gives the last
     * completely visible position, or -1 when none is completely visible; unknown managers give
     * -1.
     */
    public int getLastPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] into = new int[staggeredGridLayoutManager.a];
            for (int i = 0; i < staggeredGridLayoutManager.a; i++) {
                c2_2 lane = staggeredGridLayoutManager.b[i];
                boolean firstItemReversed = lane.f.h;
                ArrayList lanes = lane.a;
                int limit = firstItemReversed ? lane.e(true, true, false, 0, lanes.size()) : lane.e(true, true, false, lanes.size() - 1, -1);
                into[i] = limit;
            }
            return into[0];
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        return -1;
    }

    public boolean isFirstItemVisible() {
        return getFirstPosition() == 0;
    }

    /**
     * Linear managers need the last completely visible item to be the last adapter item, e.g. 10
     * items and position 9. Staggered managers compare with totalSize minus firstVisiblePosition:
     * 30 items and 2 give true once lastPosition is at least 28. Other managers give false.
     */
    public boolean isLastItemVisible(int firstVisiblePosition, int totalSize) {
        int lastPosition = getLastPosition();
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (lastPosition >= totalSize - firstVisiblePosition) return true;
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (totalSize - 1 == lastPosition) return true;
        }
        return false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        View currentFocusView = getFocusedChild();
        if (currentFocusView != null) {
            View nextFocusView = null;
            // Horizontal scrolling alone moves nothing; positive dy searches downward, negative
            // upward.
            if (dy != 0) {
                if (dy > 0) {
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, currentFocusView, View.FOCUS_DOWN);
                } else {
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, currentFocusView, View.FOCUS_UP);
                }
            }
            // Focus advances one step per scroll callback and stays put when no focusable view
            // lies in that direction.
            if (nextFocusView != null) {
                nextFocusView.requestFocus();
            }
        }

    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        onItemFocusChangeListener = listener;
    }
}
