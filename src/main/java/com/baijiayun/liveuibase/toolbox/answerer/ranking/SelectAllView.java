/*
 * Shows a three-state selection mark by swapping the view's background drawable. The state is read
 * from the selected_status XML attribute at inflation, defaulting to 0, and setSelectStatus can
 * change it later, which redraws the view at once.
 */
package com.baijiayun.liveuibase.toolbox.answerer.ranking;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.baijiayun.liveuibase.R;

public final class SelectAllView extends View {
    /**
     * A value of 1 shows part selected and 2 shows selected. A value of 0, or any value outside 1
     * to 2, shows unselected.
     */
    private int selectedStatus;

    public SelectAllView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context, attributeSet);
    }

    /**
     * Reached from the four-argument constructor and the context-only constructor. The two- and
     * three-argument constructors delegate down to the four-argument one.
     */
    private final void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SelectAllView);
            this.selectedStatus = typedArrayObtainStyledAttributes.getInt(R.styleable.SelectAllView_selected_status, 0);
            // Recycling right after the read returns the pooled TypedArray for reuse.
            typedArrayObtainStyledAttributes.recycle();
        }
        // Runs even without attributes, so a view built in code starts with the unselected
        // background for status 0.
        updateBackground();
    }

    private final void updateBackground() {
        int status = this.selectedStatus;
        // For example, status 1 fails the status != 1 test and picks part_selected, while status 3
        // passes all three tests and falls back to unselected.
        setBackground(status != 0 ? status != 1 ? status != 2 ? getContext().getDrawable(R.drawable.base_answer_ranking_unselected) : getContext().getDrawable(R.drawable.base_answer_ranking_selected) : getContext().getDrawable(R.drawable.base_answer_ranking_part_selected) : getContext().getDrawable(R.drawable.base_answer_ranking_unselected));
    }

    public final int getSelectedStatus() {
        return this.selectedStatus;
    }

    public final void setSelectStatus(int selectedStatus) {
        // The range is not checked, so values other than 1 or 2 simply render as unselected.
        this.selectedStatus = selectedStatus;
        updateBackground();
    }

    public SelectAllView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SelectAllView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public SelectAllView(Context context) {
        super(context);
        init(context, null);
    }
}
