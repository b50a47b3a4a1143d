package com.velrono.module.basic.old;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description:线程管理器:维护了一个单和线程,一个单和线程池,一个普通线程池
 */

public enum ThreadPoolManager {
    /**
     * A single enum constant gives one shared manager per process.
     */
    INSTANCE;
    private ExecutorService singleThrealExecutor, singleThreadScheduledExecutor, normalThreadExecutor;

    /**
     * 得到只含有一个执行单元的线程池
     */
    public ExecutorService getSingleThrealExecutor() {
        if (singleThrealExecutor == null) {
            singleThrealExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThrealExecutor;
    }

    /**
     * 得到含有一个周期性执行单元的线程池
     */
    public ExecutorService getSingleThreadScheduledExecutor() {
        // Returned as ExecutorService, so a caller that needs scheduling must cast to
        // ScheduledExecutorService.
        if (singleThreadScheduledExecutor == null) {
            singleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return singleThreadScheduledExecutor;
    }

    /**
     * 得到一个由三个线程执行单元组成的普通线程池
     */
    public ExecutorService getNormalThreadExecutor() {
        if (normalThreadExecutor == null) {
            // Three fixed threads with an unbounded priority queue. Once all three are busy,
            // queued tasks must be Comparable, and submit() wraps tasks in a FutureTask, which is
            // not.
            ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
            normalThreadExecutor = poolExecutor;
        }
        return normalThreadExecutor;
    }


}
