package pool;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The cast facade's worker pool: at most the given number of threads, each let go after a minute
 * idle.
 */
public final class BoundedPool extends ThreadPoolExecutor {
    public BoundedPool(int maxThreads) {
        super(0, maxThreads, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
    }
}
