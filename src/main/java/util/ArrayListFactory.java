/*
 * Callable that returns a new empty ArrayList with the stored initial capacity on each call, so
 * callers never share a list.
 */
package util;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListFactory implements Callable {
    public final int capacity;

    public ArrayListFactory(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final Object call() {
        return new ArrayList<>(capacity);
    }
}
