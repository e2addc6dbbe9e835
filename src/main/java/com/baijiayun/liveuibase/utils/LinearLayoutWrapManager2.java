/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException from layout and vertical scrolling
 * and turns off predictive item animations; the constructors only pass their arguments to the
 * parent.
 */
package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only scrollVerticallyBy is wrapped; horizontal scrolling goes straight to the parent.
 */
public class LinearLayoutWrapManager2 extends LinearLayoutManager {

    public LinearLayoutWrapManager2(Context context) {
        super(context);
    }

    public LinearLayoutWrapManager2(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutWrapManager2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * onLayoutChildren 中的异常在上层代码中无法通过 try/catch 捕获,
     * 表现为【 java.lang.IndexOutOfBoundsException: Inconsistency detected.】异常.
     * 这里 用 重写这个类 的方式 捕获这个异常.
     * <p>
     * scrollVerticallyBy 同样可能抛出该异常, 所以 也需要 try/catch 捕获.
     */

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the exception is caught, 0 is returned, which RecyclerView reads as no pixels
        // scrolled.
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException ignore) {

        }
        return 0;
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations need,
     * so onLayoutChildren runs without it.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
