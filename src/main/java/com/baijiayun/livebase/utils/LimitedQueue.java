package com.baijiayun.livebase.utils;

import java.util.Collection;
import java.util.LinkedList;

/**
 * A queue that keeps only the last limit elements: adding beyond it drops the oldest.
 */
public class LimitedQueue<E> extends LinkedList<E> {

    private final int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > limit) {
            removeFirst();
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        for (E e : c) {
            add(e);
        }
        return !c.isEmpty();
    }
}
