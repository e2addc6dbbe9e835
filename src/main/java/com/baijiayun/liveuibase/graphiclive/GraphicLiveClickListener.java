/*
 * Routes a view click to one of two static handlers on GraphicLiveFragment, chosen by the number
 * given at construction, so one class can back two different click targets.
 */
package com.baijiayun.liveuibase.graphiclive;

import android.view.View;

public final class GraphicLiveClickListener implements View.OnClickListener {
    public final GraphicLiveFragment fragment;

    public GraphicLiveClickListener(GraphicLiveFragment graphicLiveFragment, int i) {
        caseId = i;
        fragment = graphicLiveFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 reaches the order toggle; every other value, including negatives, goes to the
        // layout toggle.
        switch (caseId) {
            case 0:
                GraphicLiveFragment.onOrderToggleClick(fragment, view);
                return;
            default:
                GraphicLiveFragment.onLayoutToggleClick(fragment, view);
                return;
        }
    }

    // Selects which fragment handler the click is forwarded to.
    public final int caseId;
}
