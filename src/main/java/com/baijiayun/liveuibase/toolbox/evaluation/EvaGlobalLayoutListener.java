/*
 * Passes a global-layout callback, together with the view given at construction, to a static
 * handler on one of two dialog fragments. Kind 0 casts the stored fragment to EvaDialogFragment,
 * and any other kind casts it to QuestionDialogFragment. If the fragment does not match its kind,
 * the cast throws ClassCastException each time a layout pass fires.
 */
package com.baijiayun.liveuibase.toolbox.evaluation;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.w_2;

import com.baijiayun.liveuibase.widgets.dialog.QuestionDialogFragment;

public final class EvaGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final w_2 fragment;
    public final View view;

    public EvaGlobalLayoutListener(w_2 fragment, View view, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                EvaDialogFragment.handleGlobalLayout((EvaDialogFragment) this.fragment, this.view);
                return;
            default:
                QuestionDialogFragment.handleGlobalLayout((QuestionDialogFragment) this.fragment, this.view);
                return;
        }
    }
}
