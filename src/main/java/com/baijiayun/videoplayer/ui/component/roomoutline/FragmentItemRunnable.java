/*
 * Runs a deferred item selection on a fragment. Kind 0 casts the fragment to MarkFragment and
 * selects through MarkFragment$setupKeyFrameList$1. Any other kind casts it to PPTPointsFragment
 * and selects through PPTPointsFragment$onViewCreated$1. A fragment of the wrong type throws
 * ClassCastException.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline;

import androidx.fragment.app.Fragment;

public final class FragmentItemRunnable implements Runnable {
    public final int $kind;
    public final int $position;
    public final Fragment receiver$0;

    /**
     * The first argument is the position and the second the kind, the reverse of the field order.
     */
    public  FragmentItemRunnable(int i, int i2, Fragment fragment) {
        this.$kind = i2;
        this.$position = i;
        this.receiver$0 = fragment;
    }

    @Override
    public final void run() {
        switch (this.$kind) {
            case 0:
                MarkFragment$setupKeyFrameList$1.selectAdapterItem((MarkFragment) this.receiver$0, this.$position);
                return;
            default:
                PPTPointsFragment$onViewCreated$1.selectItemInFragment((PPTPointsFragment) this.receiver$0, this.$position);
                return;
        }
    }
}
