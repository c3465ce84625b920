/*
 * Keeps one lazily built executor with a single worker thread and a queue of ten, so tasks run one
 * at a time in submission order. shutdownNow discards the executor and lets getInstance build a
 * new one.
 */
package com.welvario.com.controler;

import com.welvario.com.utils.GsLog;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GsThreadPoolBackupPhoto {
    private static final int CORE_SIZE = 1;
    private static final int MAX_SIZE = 1;
    private static GsThreadPoolBackupPhoto instance;
    /**
     * Once the worker is busy and ten tasks are waiting, the default abort policy throws
     * RejectedExecutionException for the next task.
     */
    private ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(CORE_SIZE,
            MAX_SIZE, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10));

    private GsThreadPoolBackupPhoto() {
    }

    public static GsThreadPoolBackupPhoto getInstance() {
        if (instance == null) {
            instance = new GsThreadPoolBackupPhoto();
        }
        return instance;
    }

    /**
     * 提交任务
     *
     * @param task
     * @return
     */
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

    /**
     * Unlike submit, an exception thrown by the task is not captured in a Future; it propagates
     * and ends that worker thread, which the executor then replaces.
     */
    public void execute(Runnable command) {
        poolExecutor.execute(command);
    }


    /**
     * 线程池是否繁忙
     *
     * @return
     */
    public boolean isActive() {
        // Counts only tasks that are running, so tasks still waiting in the queue do not make this
        // return true.
        return poolExecutor.getActiveCount() > 0;
    }
}
