/*
 * Bundles a ReentrantLock with a mutable int reference count.
 */
package cache;

import java.util.concurrent.locks.ReentrantLock;

public final class LockCounter {

    public final ReentrantLock lock = new ReentrantLock();
    public int refCount;

}
