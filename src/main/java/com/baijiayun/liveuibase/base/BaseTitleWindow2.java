/*
 * A room window made of a title bar, a content area and a footer, whose layout it inflates once in
 * onCreateView, which BaseWindow's constructor calls. The sync and full-screen icons each flip
 * their own flag and pass the new state to windowChangeListener, which decides what the change
 * looks like on screen. Subclasses fill the content and footer containers after the icons are
 * wired. scaleTo and maximize change the view's layout params directly, and maximize keeps the
 * last non-full layout in layoutParamsSmall so a caller can restore it.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.liveuibase.R;

/**
 * A room window with a title bar (title; sync-maximise, full-screen and close icons), a content
 * area and a footer. The sync icon maximises the window for everyone and back, the full-screen
 * icon for this user only; both tell the window's WindowChangeListener.
 */
public abstract class BaseTitleWindow2 extends BaseWindow {

    /**
     * These fields are assigned in onCreateView, which runs inside BaseWindow's constructor; a
     * field initializer here would run after that and overwrite them.
     */
    protected ImageView ivClose;
    protected ViewGroup rlContentContainer;
    protected ViewGroup rlFooterContainer;
    protected WindowChangeListener windowChangeListener;
    /** Maximised for this user only. */
    protected boolean isMaxInFull;
    /** Maximised for everyone. */
    public boolean isMaxInSync;
    /** The layout the window had before it was maximised. */
    public ViewGroup.LayoutParams layoutParamsSmall;
    private TextView tvTitle;
    private ImageView ivSync;
    private ImageView ivFull;

    public interface WindowChangeListener {
        void onMinInSync(BaseTitleWindow2 baseTitleWindow);

        void onMaxInSync(BaseTitleWindow2 baseTitleWindow);

        void onMaxInFull(BaseTitleWindow2 baseTitleWindow);

        void onResetMinInSync(BaseTitleWindow2 baseTitleWindow);

        void onResetMaxInSync(BaseTitleWindow2 baseTitleWindow);

        void onResetInFull(BaseTitleWindow2 baseTitleWindow);
    }

    public BaseTitleWindow2(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.bjy_base_window_title2, null);
        ivClose = view.findViewById(R.id.bjy_base_window_title2_close);
        rlContentContainer = view.findViewById(R.id.bjy_base_window_title2_content);
        rlFooterContainer = view.findViewById(R.id.bjy_base_window_title2_footer);
        tvTitle = view.findViewById(R.id.bjy_base_window_title2_title);
        ivSync = view.findViewById(R.id.bjy_base_window_title2_sync);
        ivFull = view.findViewById(R.id.bjy_base_window_title2_full);
        // The flag flips even when no listener is set. With a listener, a first tap (false to
        // true) calls onMaxInSync and a second calls onResetMaxInSync.
        ivSync.setOnClickListener(v -> {
            isMaxInSync = !isMaxInSync;
            if (windowChangeListener != null) {
                if (isMaxInSync) {
                    windowChangeListener.onMaxInSync(this);
                } else {
                    windowChangeListener.onResetMaxInSync(this);
                }
            }
        });
        ivFull.setOnClickListener(v -> {
            isMaxInFull = !isMaxInFull;
            if (windowChangeListener != null) {
                if (isMaxInFull) {
                    windowChangeListener.onMaxInFull(this);
                } else {
                    windowChangeListener.onResetInFull(this);
                }
            }
        });
        // The children are found before this call, so subclasses can use rlContentContainer and
        // rlFooterContainer. BaseWindow assigns view and $ only after this method returns, so
        // content code must not use them here.
        onCreateContentView(context);
        onCreateFooterView(context);
        return view;
    }

    /** Puts the window's content into rlContentContainer. */
    public abstract void onCreateContentView(Context context);

    /** Puts the window's footer into rlFooterContainer; none by default. */
    public void onCreateFooterView(Context context) {
    }

    /**
     * routerListener is set only when the context is a RouterListener; without one this is false.
     */
    protected boolean hasTeacherOrAssistantAuth() {
        return routerListener != null && routerListener.getLiveRoom().isTeacherOrAssistant();
    }

    public void title(String title) {
        tvTitle.setText(title);
    }

    public void showSync(boolean show) {
        ivSync.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFull(boolean show) {
        ivFull.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showClose(boolean show) {
        ivClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The window's id among the room's windows. */
    public String getId() {
        // The id is the decimal form of hashCode(), so a hash of 0x1F gives "31".
        return String.valueOf(hashCode());
    }

    /** Gives the window this size and tells the reposition listener. */
    public void scaleTo(int width, int height) {
        // The params are null until the view has a parent; then only the listener hears the new
        // size.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        if (onWindowRepositionListener != null) {
            onWindowRepositionListener.OnWindowScale(width, height);
        }
    }

    /** Fills the window's parent, keeping the layout it had to go back to. */
    public void maximize() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // The layout is stored only when it is not already full in both directions, so a second
        // maximize keeps the small layout instead of overwriting it with the full one.
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT || params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParamsSmall = params;
        }
        // A copy is set instead of the original params, so layoutParamsSmall keeps its own width
        // and height.
        ViewGroup.LayoutParams max = copyParams(params);
        max.width = ViewGroup.LayoutParams.MATCH_PARENT;
        max.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(max);
    }

    /**
     * FrameLayout and RelativeLayout params extend MarginLayoutParams, so they are checked first;
     * otherwise the copy would lose their gravity or layout rules.
     */
    private static ViewGroup.LayoutParams copyParams(ViewGroup.LayoutParams params) {
        if (params instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
        }
        if (params instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
        }
        return new ViewGroup.LayoutParams(params);
    }
}
