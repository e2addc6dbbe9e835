// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven
// Central does not serve: a FrameLayout that holds its content and footer; autoRefresh and
// autoLoadMore do what a pull down or up does (no gestures).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        return this;
    }

    private OnLoadMoreListener loadMoreListener;
    private OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** What a pull down does: the refresh listener is told. */
    public boolean autoRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return refreshListener != null;
    }

    /** What a pull up does: the load-more listener is told unless load more is off or there is no more. */
    public boolean autoLoadMore() {
        if (loadMoreListener == null || !enableLoadMore || noMoreData) {
            return false;
        }
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshLayout);
    }

    /** Told when the user pulls up for more; the stand-in has no pull, so it is never told. */
    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout refreshLayout);
    }
}
