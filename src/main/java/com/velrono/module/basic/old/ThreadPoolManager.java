/*
 * Enum singleton holding three lazily created executors: one single-thread executor, one
 * single-thread scheduled executor and one fixed pool of three threads. Each getter is
 * synchronized, so concurrent first calls create just one executor, and every later call returns
 * that same instance.
 */
package com.velrono.module.basic.old;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description:线程管理器:维护了一个单和线程,一个单和线程池,一个普通线程池
 */

public enum ThreadPoolManager {
    /**
     * The sole instance; the enum makes it a singleton without any further locking.
     */
    INSTANCE;
    /**
     * Each stays null until its getter is first called.
     */
    private ExecutorService singleThrealExecutor, singleThreadScheduledExecutor, normalThreadExecutor;

    /**
     * 得到只含有一个执行单元的线程池
     */
    public synchronized ExecutorService getSingleThrealExecutor() {
        if (singleThrealExecutor == null) {
            singleThrealExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThrealExecutor;
    }

    /**
     * 得到含有一个周期性执行单元的线程池
     */
    public synchronized ExecutorService getSingleThreadScheduledExecutor() {
        if (singleThreadScheduledExecutor == null) {
            singleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return singleThreadScheduledExecutor;
    }

    /**
     * 得到一个由三个线程执行单元组成的普通线程池
     */
    public synchronized ExecutorService getNormalThreadExecutor() {
        if (normalThreadExecutor == null) {
            // Three fixed threads with an unbounded FIFO queue. Once all three are busy,
            // further tasks wait in submission order.
            normalThreadExecutor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return normalThreadExecutor;
    }


}
