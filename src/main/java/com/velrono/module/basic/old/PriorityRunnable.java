/*
 * Runs carrying() on whatever thread calls run(), then posts the result in a Bundle message to a
 * Handler, so afterCarry() receives it on the looper thread that built the runnable. compareTo
 * puts higher priority values first, which suits a priority queue feeding an executor.
 */
package com.velrono.module.basic.old;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * @des 可传递泛型的Runnable
 */

public abstract class PriorityRunnable<T> implements Runnable, Comparable<PriorityRunnable> {

    private int priority = PRIORITY_MEDIUM;

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MEDIUM = 2;
    public static final int PRIORITY_HIGH = 3;

    /**
     * Bound to the Looper of the constructing thread, so the runnable must be built on a thread
     * that has one. handleMessage reads the value back under the same "data" key that run() used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            T data = (T) msg.getData().get("data");
            afterCarry(data);
            super.handleMessage(msg);
        }
    };


    public PriorityRunnable(int priority) {
        if (priority < 0) {
            throw new IllegalArgumentException();
        }
        this.priority = priority;
    }


    public int getPriority() {
        return priority;
    }

    /**
     * 优先级大的排在优先级小的前面
     */
    @Override
    public int compareTo(PriorityRunnable another) {
        int me = this.getPriority();
        int other = another.getPriority();
        // Reversed order: priority 3 against 1 returns -1, so 3 sorts ahead of 1; equal priorities
        // return 0.
        return me < other ? 1 : me > other ? -1 : 0;
    }

    /**
     * 搞定任务
     */
    public abstract T carrying();


    /**
     * 搞定任务后做的事
     */
    public abstract void afterCarry(T t);

    @Override
    public void run() {
        T t = carrying();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // Only String, Integer, Float and Boolean go into the Bundle; any other type, including a
        // null result, throws before anything is posted.
        if (t instanceof String) {
            bundle.putString("data", (String) t);
        } else if (t instanceof Integer) {
            bundle.putInt("data", (Integer) t);
        } else if (t instanceof Float) {
            bundle.putFloat("data", (Float) t);
        } else if (t instanceof Boolean) {
            bundle.putBoolean("data", (Boolean) t);
        } else {
            throw new IllegalArgumentException("no support type");
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
