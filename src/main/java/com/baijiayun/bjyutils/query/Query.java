/*
 * Wraps a root view and one selected target view so that callers can chain UI updates. id() looks
 * up the target inside the root, and each later setter acts on whatever that lookup last returned.
 * Setters do nothing when no target is selected or when the target is the wrong widget type, so a
 * missing id fails quietly. Most setters return this for chaining; check and setSelected return
 * nothing and so end a chain.
 */
package com.baijiayun.bjyutils.query;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

@Deprecated
public class Query {
    /**
     * The current target. It is null until id() runs, and null again if the last id was not found
     * under the root. Subclasses read and replace it directly.
     */
    protected View view;

    private final View contentView;

    public Query(View contentView) {
        this.contentView = contentView;
    }

    public static Query with(View contentView) {
        return new Query(contentView);
    }

    /** 选中 */
    public void check(boolean check) {
        if (this.view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(check);
        }
    }

    /** 点击监听 */
    public Query clicked(View.OnClickListener listener) {
        if (view != null)
            view.setOnClickListener(listener);
        return this;
    }

    /** 视图 */
    public View contentView() {
        return contentView;
    }

    /** 可用 */
    public Query enable(boolean b) {
        if (view != null)
            view.setEnabled(b);
        return this;
    }

    /** 消失 */
    public Query gone() {
        if (view != null)
            view.setVisibility(View.GONE);
        return this;
    }


    /** 根据id */
    public Query id(int id) {
        // Replaces the target on every call, so findViewById searches the root's subtree each
        // time. An id that is not present leaves the target null.
        this.view = contentView.findViewById(id);
        return this;
    }

    /** 图像 */
    public Query image(int id) {
        if (this.view instanceof ImageView) {
            ((ImageView) view).setImageResource(id);
        }
        return this;
    }

    /** 隐藏 */
    public Query invisible() {
        if (view != null)
            view.setVisibility(View.INVISIBLE);
        return this;
    }

    public void setSelected(boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /** 文本 */
    public Query text(CharSequence text) {
        // The instanceof test also covers null, because null is never an instance of TextView.
        if (this.view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /** 文本 */
    public Query text(int text) {
        // Passes the int to the resource-id overload of setText, so it must be a string resource
        // id, not a number to display.
        if (this.view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /** view */
    @SuppressWarnings("unchecked")
    public <T extends View> T view() {
        // Unchecked cast: the caller picks T, and a wrong choice fails with ClassCastException at
        // the call site, not here.
        return (T) this.view;
    }

    /** 可见性 */
    public Query visibility(int visibility) {
        if (view != null)
            view.setVisibility(visibility);
        return this;
    }

    /** 可见 */
    public Query visible() {
        if (view != null)
            view.setVisibility(View.VISIBLE);
        return this;
    }
}
