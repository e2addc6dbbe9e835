/*
 * A Comparator whose kind picks the ordering: 0 compares by content time through
 * VideoPlayViewModel$subscribe$4, and any other value compares sign models. source is passed as
 * the first argument in both cases.
 */
package com.baijiayun.videoplayer.ui.viewmodel;

import java.util.Comparator;

import zn.p_2;

/** 按 kind 将比较转发到对应的静态比较方法。 */
public final class ViewModelComparator implements Comparator {

    public final int kind;

    public final p_2 source;

    public ViewModelComparator(p_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                return VideoPlayViewModel$subscribe$4.compareContentTime(source, left, right);
            default:
                return VideoPlayViewModel.compareSignModels(source, left, right);
        }
    }
}
