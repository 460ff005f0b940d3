package app.support;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool with at most one worker, whose idle thread ends after 30 units of the given time unit.
 */
public final class SingleWorkerExecutor extends ThreadPoolExecutor {

    public SingleWorkerExecutor(
            TimeUnit unit,
            BlockingQueue<Runnable> workQueue)
    {
        // Core size zero lets the single thread end when idle; tasks beyond one worker wait in the
        // queue.
        super(0, 1, 30, unit, workQueue);
    }
}
