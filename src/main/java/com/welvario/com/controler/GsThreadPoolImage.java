/*
 * Lazily creates a shared executor of eight core threads over a LIFO deque from Universal Image
 * Loader, so when a thread frees up, the most recently submitted task is started first.
 * getPoolExecutor exposes that executor directly, and shutdownNow discards it so getInstance
 * builds a new one.
 */
package com.welvario.com.controler;

import com.welvario.com.utils.GsLog;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GsThreadPoolImage {
    private static final int CORE_SIZE = 8;
    private static final int MAX_SIZE = 15;
    private static GsThreadPoolImage instance;
    /**
     * A thread pool executor adds threads beyond the eight core ones only when the queue refuses
     * an offer. A deque built with no capacity accepts up to Integer.MAX_VALUE items first.
     */
    private ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(CORE_SIZE,
            MAX_SIZE, 0, TimeUnit.SECONDS, new LIFOLinkedBlockingDeque<Runnable>());

    private GsThreadPoolImage() {
    }

    public static GsThreadPoolImage getInstance() {
        if (instance == null) {
            instance = new GsThreadPoolImage();
        }
        return instance;
    }

    public Future<?> submit(Runnable task) {
        GsLog.d("线程信息：  " + poolExecutor.toString());
        return poolExecutor.submit(task);
    }

    /**
     * 释放对象
     */
    public void shutdownNow() {
        poolExecutor.shutdownNow();
        instance = null;
    }

    public void execute(Runnable command) {
        poolExecutor.execute(command);
    }

    public ThreadPoolExecutor getPoolExecutor() {
        // Returns the live executor itself, so after shutdownNow a caller still holding it sees a
        // stopped executor, not the new one.
        return poolExecutor;
    }
}
