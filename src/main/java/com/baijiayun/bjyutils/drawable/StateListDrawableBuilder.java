/*
 * Pairs a normal and a selected drawable in one StateListDrawable; either may be left out.
 */
package com.baijiayun.bjyutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** Builds a StateListDrawable that shows the selected drawable while selected, else the normal one. */
public class StateListDrawableBuilder {

    private Drawable normal;
    private Drawable selected;

    public StateListDrawableBuilder normal(Drawable drawable) {
        normal = drawable;
        return this;
    }

    public StateListDrawableBuilder selected(Drawable drawable) {
        selected = drawable;
        return this;
    }

    public StateListDrawable build() {
        StateListDrawable drawable = new StateListDrawable();
        // The selected entry is added first because a StateListDrawable uses the first entry whose
        // states match, and the empty state set added after it matches every state; in the other
        // order the selected one would never show.
        if (selected != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        if (normal != null) {
            drawable.addState(new int[]{}, normal);
        }
        return drawable;
    }
}
