package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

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
