package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Toast;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.toast.ToastCompat;

/**
 * A panel of a room host made of one view. The constructor has the subclass make the view
 * (onCreateView, before any subclass field is set); $ then finds the view's children. A host that
 * is a RouterListener is the window's routerListener.
 */
public abstract class BaseWindow {

    protected Context context;
    protected View view;
    protected QueryPlus $;
    protected RouterListener routerListener;
    /**
     * Whether the user may touch the room behind the window while it shows; the host that shows
     * the window reads it.
     */
    protected boolean allowTouch;
    private boolean needShowShadow;
    /** Told when the window is moved or scaled. */
    protected OnWindowRepositionListener onWindowRepositionListener;

    public interface OnWindowRepositionListener {
        void OnWindowScale(int newWidth, int newHeight);

        void onWindowMove(int newLeft, int newTop);
    }

    public void setOnWindowRepositionListener(OnWindowRepositionListener onWindowRepositionListener) {
        this.onWindowRepositionListener = onWindowRepositionListener;
    }

    public BaseWindow(Context context) {
        this.context = context;
        if (context instanceof RouterListener) {
            routerListener = (RouterListener) context;
        }
        view = onCreateView(context);
        $ = QueryPlus.with(view);
        // onCreateView asks for the shadow before the view exists, so it is given here.
        if (needShowShadow) {
            view.setElevation(UtilsKt.getDp(8f));
        }
        onViewCreated(context);
    }

    /** The view exists and $ finds its children. */
    protected void onViewCreated(Context context) {
    }

    /** Back while the window has the focus; the window itself does nothing more. */
    public void handleBackKey() {
    }

    /** Whether this user is a teacher or an assistant. */
    protected boolean isAdmin() {
        return routerListener != null && routerListener.getLiveRoom().isAdmin();
    }

    /** Whether the app runs on a television, where windows are moved through by keys. */
    protected boolean isTvMode() {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** A window background of this colour that shows an outline while the window has the focus. */
    protected Drawable getCommonFocusableDrawable(int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, new DrawableBuilder().solidColor(color)
                .cornerRadius(UtilsKt.getDp(4)).strokeColor(Color.WHITE).strokeWidth(UtilsKt.getDp(2)).build());
        drawable.addState(new int[]{}, new DrawableBuilder().solidColor(color).cornerRadius(UtilsKt.getDp(4)).build());
        return drawable;
    }

    protected abstract View onCreateView(Context context);

    public View getView() {
        return view;
    }

    public void setNeedShowShadow(boolean needShowShadow) {
        this.needShowShadow = needShowShadow;
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    protected void showToastMessage(String message) {
        ToastCompat.showToastCenter(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * The window is gone: it forgets the views it found and no longer calls its host.
     */
    public void onDestroy() {
        $.clearRefCache();
        routerListener = null;
    }
}
