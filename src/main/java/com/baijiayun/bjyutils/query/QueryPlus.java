/*
 * Extends the chained view helper with a cache of looked-up targets keyed by view id. It also adds
 * setters for backgrounds, text colour, bitmaps and URL images loaded through Glide, plus a click
 * stream. id() checks the cache first and searches the root only on a miss, storing the result, so
 * selecting the same id again costs no second lookup. Cached views stay in place until
 * clearRefCache() empties the cache.
 */
package com.baijiayun.bjyutils.query;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;

@Deprecated
public class QueryPlus extends Query {

    /**
     * Maps each view id to the view found for it; SparseArray avoids boxing the int keys.
     */
    private SparseArray<View> viewRefCache = new SparseArray<>();

    private QueryPlus(View contentView) {
        super(contentView);
    }

    public static QueryPlus with(View contentView) {
        return new QueryPlus(contentView);
    }

    /**
     * 背景
     */
    public QueryPlus background(int color) {
        // Unlike the inherited setters, this has no null test, so id() must first have selected an
        // existing view or this throws NullPointerException.
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 背景
     */
    public QueryPlus background(Drawable drawable) {
        view.setBackground(drawable);
        return this;
    }

    public void clearRefCache() {
        viewRefCache.clear();
    }

    /**
     * 控件点击事件
     */
    public Observable<Integer> clicks() {
        // Throws NullPointerException when no target has been set.
        if (this.view != null) {
            return UtilsKt.clicks(this.view);
        } else {
            throw new NullPointerException("view == null");
        }
    }

    @Override
    public QueryPlus id(int id) {
        // A cached miss looks the same as no entry, because a null stored by put reads back as
        // null. Such ids are searched again on every call.
        View subView = viewRefCache.get(id);
        if (subView == null) {
            super.id(id);
            // super.view() returns the target that super.id just set, so the cached value equals
            // this.view.
            viewRefCache.put(id, super.view());
        } else {
            this.view = subView;
        }
        return this;
    }

    /**
     * 加载图片
     */
    public QueryPlus image(Context context, String url) {
        if (this.view instanceof ImageView) {
            // Glide loads the image asynchronously, and the request is tied to the given context
            // rather than to the root view.
            Glide.with(context).load(url).into(((ImageView) view));
        }
        return this;
    }

    public QueryPlus setBitmap(Bitmap bitmap) {
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
        return this;
    }

    public QueryPlus setTextColor(int color) {
        // setTextColor takes a resolved colour value, while textColor below takes a colour
        // resource id and resolves it through the root's context.
        if (view != null && view instanceof TextView && contentView().getContext() != null) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    /**
     * 文字
     */
    @Override
    public QueryPlus text(int stringId) {
        // Resolves the string through the root view's context before setting it, instead of using
        // the base class's resource overload.
        if (view != null && view instanceof TextView && contentView().getContext() != null) {
            ((TextView) view).setText(contentView().getContext().getString(stringId));
        }
        return this;
    }

    /**
     * 文字颜色
     */
    public QueryPlus textColor(int colorId) {
        if (view != null && view instanceof TextView && contentView().getContext() != null) {
            ((TextView) view).setTextColor(contentView().getContext().getColor(colorId));
        }
        return this;
    }


    @Override
    public QueryPlus text(CharSequence text) {
        // The cast holds because super.text returns this, which is a QueryPlus.
        return (QueryPlus) super.text(text);
    }
}
