/*
 * Locates, in a list of timed content items, the entry in effect at a given time by scanning from
 * the end.
 */
package com.baijiayun.videoplayer.ui.utils;

import com.baijiayun.videoplayer.bean.TripartiteScreen;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PPTOutlineUtilsKt {

    // Returns the index of the last item starting at or before the given time, or 0 if there is none.
    public static final int findIndexWithTimes(List<? extends TripartiteScreen.ContentBean> list, int time) {
        // Starts as the last index, so if no item qualifies the result works out to 0, and an
        // empty list gives -1 - -1 = 0.
        int size = list.size() - 1;

        Iterable reversedList;
        // The list is copied before reversing so the caller's list is not reordered.
        if (((Collection) list).size() <= 1) {
            reversedList = CollectionsKt.toList((Iterable) list);
        } else {
            List copy = CollectionsKt.toMutableList((Iterable) list);
            Collections.reverse(copy);
            reversedList = copy;
        }
        int index = 0;
        Iterator<?> it = reversedList.iterator();
        while (it.hasNext()) {
            int nextIndex = index + 1;
            boolean reached;
            // The first match in the reversed copy is the last item in the original order whose
            // time is at or before the given time.
            if (time >= ((TripartiteScreen.ContentBean) it.next()).getTime()) {
                reached = true;
            } else
                reached = false;
            if (reached) {
                size = index;
                break;
            }
            index = nextIndex;
        }
        // Maps the position in the reversed copy back to the original order; e.g. times [0, 10,
        // 20] and time 15 match at reversed position 1, giving 2 - 1 = 1.
        return (list.size() - 1) - size;
    }
}
